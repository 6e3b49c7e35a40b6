/*
 * Shared setup and looper helpers for the Robolectric tests. start resets process-wide state,
 * rebinds the lifecycle dispatcher to the new Application and blocks until the server list has
 * loaded. open builds an activity through its full setup. idle, waitFor and nextStarted drive the
 * main looper and read started intents. Tests must call start before anything else, since
 * everything it clears outlives a single test.
 */
package com.syravel.freevpn.vpnproxymaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.signallab.lib.SignalService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import ads.AdConfig;
import ads.DialogHelper;
import adinternal.AdsSdk;
import base.AppState;
import vpn.VpnManager;

/**
 * What the tests share. Robolectric keeps static fields from test to test, so each test starts by
 * clearing the stand-ins' inventories and the statics the screens change, then does the host's
 * part of the start and waits for the server list.
 */
public class TestSupport {

    public static Application start() {
        // Emptying every ad inventory means an ad stocked by an earlier test is never served in
        // this one.
        AppOpenAd.inventory.clear();
        InterstitialAd.inventory.clear();
        AdView.inventory.clear();
        AdsSdk.instance.adsProvider.clear();
        NativeAdBase.inventory.clear();
        ConfigFetchHandler.console.clear();
        // Otherwise a failing fetch switched on by an earlier test would carry into this one.
        ConfigFetchHandler.failFetch = false;
        AdConfig.rateDismissed = false;
        DialogHelper.lastShownAt = 0;
        DialogHelper.interShowGap = 0;
        DialogHelper.dialogShown = false;
        // Drops any VPN connection that an earlier test left open.
        SignalService.disconnect();
        AppState.getInstance().appList.clear();
        // The provider's LifecycleDispatcher.init runs once per JVM; each test's new Application needs it again,
        // or ProcessLifecycleOwner finds no ReportFragment in a created activity.
        AtomicBoolean dispatcherSet = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                TestSupport.class.getClassLoader(), "androidx.lifecycle.LifecycleDispatcher"), "sInitialized");
        dispatcherSet.set(false);
        // setupContentProvider creates the initializer and calls its onCreate, which now runs the
        // dispatcher setup again against this test's Application.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The server list arrives from another thread, so the looper is driven until it is there.
        waitFor(() -> VpnManager.instance.serverInfo != null);
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for work that ends on another thread. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time, not looper time, because the awaited work runs on
        // another thread.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets work that other threads posted back to the main looper
            // take effect first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met on the last pass
            // still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // A short sleep gives the other thread time to work without a busy spin.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of a silent early return.
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app asked to start last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type) {
        // setup takes the activity through create, start, resume and visible. The idle that
        // follows runs the tasks those steps posted that are already due, but not delayed ones,
        // which is why tests use idleFor for those.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }
}
