/*
 * Drives the app end to end inside Robolectric and records each stage. run brings up the launcher
 * activity, then alternates settle and show. settle advances the main looper and builds the
 * activities started meanwhile, one per round. show prints the top activity's visible texts and
 * any dialog still on screen, then writes a numbered PNG. The field top is the only link between
 * these steps: settle replaces it, and taps and show always act on it. The step counter keeps
 * screenshot names unique and ordered across the whole run.
 */
package com.syravel.freevpn.vpnproxymaster.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Does the host's part: the process-lifecycle provider, the launcher activity with the real
 * Application, the main looper's posted and delayed work, each activity the app starts, and the
 * taps. After each step it prints the top activity and its texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    private Application app;
    private Activity top;
    private int step;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Created before the first activity so that ProcessLifecycleOwner already tracks activity
        // start and resume when the launcher activity comes up.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The manifest must declare a launcher activity; otherwise this intent is null and the
        // next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start, resume and becoming visible, so its
        // views are laid out before the first show.
        top = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show("start");
        settle();
        show("after the splash's timers");
        // An empty property splits to a single empty name, which is skipped. For example, "a,,b"
        // yields a, an empty name, then b, and only a and b are tapped.
        for (String name : System.getProperty("launch.taps", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            // getIdentifier returns 0 for an unknown name, and findViewById is then skipped. Only
            // the top activity's own view tree is searched, not a dialog's.
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            View view = id == 0 ? null : top.findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("no view '" + name + "' on " + top.getClass().getSimpleName());
            }
            // The click listener runs at once; any work it posts or starts is drained by the
            // settle that follows.
            view.performClick();
            settle();
            show("tap " + name);
        }
    }

    // Runs the looper past the splash's timers and brings up every activity that was started.
    private void settle() throws Exception {
        // Five rounds, so at most five activities are built per settle, and the looper clock moves
        // forward 50 s in all.
        for (int round = 0; round < 5; round++) {
            // Real sleep gives background threads, such as pool tasks, time to post their results
            // to the main looper before it is idled.
            Thread.sleep(200);
            // Advances the main looper's clock by 10 s and runs every message due in that span.
            // For example, a 3 s delayed splash timer fires in the first round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Takes the oldest started intent not yet consumed; if none is pending, the round only
            // advanced time.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            // The new activity becomes top; the previous one is left in whatever state it had.
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }

    private void show(String what) throws Exception {
        System.out.println("== " + what + ": " + top.getClass().getSimpleName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView());
        }
        // Relative to the working directory; mkdirs does nothing when the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // createBitmap rejects a zero width or height, so a view not yet laid out still yields a
        // 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // step is incremented before use, so the first file is named "1-" followed by the activity
        // class name and ".png".
        File file = new File(dir, (++step) + "-" + top.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone hides its whole subtree, so none of its children are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are printed depth-first in child order; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
