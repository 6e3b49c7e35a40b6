// Stand-in for the Mobile Ads SDK's app-open ad (shrunk name t3.a_2): no network; serves only ads put in
// its inventory, and shows them as a closable full-screen dialog.
package t3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;

import s3.e_2;
import s3.l_2;
import s3.n_2;

public class a_2 {
    // Ads a test or run has made available; empty means "no fill".
    public static final ArrayDeque<a_2> inventory = new ArrayDeque<>();

    public final String headline;
    private boolean shown; // an ad can be shown once, like the real one

    public a_2(String headline) {
        this.headline = headline;
    }

    // Load: takes the ad now, answers later so callers can finish wiring up first.
    public static void a(Context context, String adUnitId, e_2 request, int orientation, a_3 callback) {
        deliver(inventory.poll(), callback);
    }

    protected static void deliver(a_2 ad, a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                callback.b(ad);
            } else {
                callback.a(new n_2(3, "No fill."));
            }
        });
    }

    // Show.
    public void b(Activity activity, l_2 callback) {
        if (activity == null || activity.isFinishing()) {
            callback.b(new s3.a_2(1, "No activity to show the ad on."));
            return;
        }
        if (shown) {
            callback.b(new s3.a_2(2, "The ad has already been shown."));
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(headline);
        layout.addView(title);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> callback.a());
        dialog.show();
        callback.c();
    }

    // Load callback (shrunk name a_3): b = loaded, a = failed.
    public static abstract class a_3 {
        public void b(a_2 ad) {
        }

        public void a(n_2 loadAdError) {
        }
    }
}
