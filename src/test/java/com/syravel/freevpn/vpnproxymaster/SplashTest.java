/*
 * Robolectric tests of the splash flow and the screen it leads to. Each test calls
 * TestSupport.start first, because the statics these screens write survive from one test to the
 * next. A test then stocks ads or remote-config values, opens a screen with open, and moves the
 * main looper's clock forward to reach timed steps. The checks read the static state the screens
 * leave behind (analytics events, AdConfig and DialogHelper fields) and the started intents.
 * nextStarted removes the intent it returns, so a null afterwards means no second start was made.
 */
package com.syravel.freevpn.vpnproxymaster;

import static com.syravel.freevpn.vpnproxymaster.TestSupport.idle;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.nextStarted;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.activity.New_next_acti;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.AdConfig;
import ads.DialogHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task that falls
     * due, so delayed posts fire without real waiting.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * nextStarted returns null when nothing was started, and then this throws NullPointerException
     * instead of failing the assertEquals.
     */
    private static void assertNavigated() {
        assertEquals(New_next_acti.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void openingLogsResetsFetchesConfigAndSetsUp() {
        TestSupport.start();
        // Cleared so that only the events logged by this open are checked.
        MainActivity.firebaseAnalytics.events.clear();
        // These statics are set opposite to the values the splash is expected to leave, so the
        // asserts below show that the splash reset them.
        DialogHelper.timeoutMs = 1;
        DialogHelper.dismissOnTouch = true;
        DialogHelper.dialogShown = true;
        // Zero, so a positive height afterwards shows that the splash measured the screen itself.
        SplashActivity.screenHeight = 0;
        SplashActivity a = open(SplashActivity.class);
        assertTrue(MainActivity.firebaseAnalytics.events.contains("Splash_Activity_oncreat"));
        assertTrue(MainActivity.firebaseAnalytics.events.contains("net_connect_online"));
        assertTrue(MainActivity.firebaseAnalytics.events.contains("firebas_success"));
        assertEquals(30000, DialogHelper.timeoutMs);
        assertFalse(DialogHelper.dismissOnTouch);
        assertFalse(DialogHelper.dialogShown);
        assertNotNull(a.apiService);
        assertTrue(SplashActivity.screenHeight > 0);
        assertNotNull(a.progressDialog);
        assertNotNull(a.loadingDialog);
        // open's idle runs only tasks that are already due, so the splash's delay has not fired
        // yet; four seconds of looper time are enough for it.
        assertFalse(a.delayElapsed);
        idleFor(4);
        assertTrue(a.delayElapsed);
    }

    @Test
    public void remoteConfigOverridesIdsOnlyWhenAskedAndFailureStillLoadsAd() {
        TestSupport.start();
        // A known old value, so an override by the console shows as a change.
        AdConfig.appOpenAdId = "old-open";
        // With this flag set to "true", the ad ids are taken from the console values below.
        ConfigFetchHandler.console.put("Override_idremot", "true");
        ConfigFetchHandler.console.put("appOpen_ad", "console-open");
        ConfigFetchHandler.console.put("fb_native_big", "console-fb-big");
        ConfigFetchHandler.console.put("random", "2");
        ConfigFetchHandler.console.put("native_bool", "true");
        ConfigFetchHandler.console.put("inter_CountDownTimer", "5");
        ConfigFetchHandler.console.put("inteshow_between_gap", "3");
        open(SplashActivity.class);
        assertEquals("console-open", AdConfig.appOpenAdId);
        assertEquals("console-fb-big", AdConfig.fbNativeBigId);
        assertEquals("2", AdConfig.random);
        assertTrue(AdConfig.nativeEnabled);
        assertEquals(5, DialogHelper.interCountDownTimer);
        assertEquals(3, DialogHelper.interShowGap);

        // Lets ten seconds of looper time pass, so the first splash's delayed tasks run now and
        // not during the next open.
        idleFor(10);
        AdConfig.appOpenAdId = "old-open";
        // With the flag "false", the ad id keeps the "old-open" set here, while random and
        // native_bool are still applied ("4" and false).
        ConfigFetchHandler.console.put("Override_idremot", "false");
        ConfigFetchHandler.console.put("random", "4");
        ConfigFetchHandler.console.put("native_bool", "false");
        open(SplashActivity.class);
        assertEquals("old-open", AdConfig.appOpenAdId);
        assertEquals("4", AdConfig.random);
        assertFalse(AdConfig.nativeEnabled);

        idleFor(10);
        // A failed fetch must apply nothing, so random stays at the "4" from the previous open and
        // never becomes "6". The ad load still begins.
        ConfigFetchHandler.failFetch = true;
        ConfigFetchHandler.console.put("random", "6");
        MainActivity.firebaseAnalytics.events.clear();
        SplashActivity a = open(SplashActivity.class);
        assertEquals("4", AdConfig.random);
        assertTrue(a.adLoading);
        assertTrue(MainActivity.firebaseAnalytics.events.contains("firebas_Failed"));
    }

    @Test
    public void movesOnOnceWhenTheAppOpenAdFailsOrIsClosed() {
        TestSupport.start();
        // With no app-open ad in stock the load fails, and the splash moves on at once.
        open(SplashActivity.class);
        assertNavigated();

        AppOpenAd.inventory.add(new AppOpenAd("open ad"));
        SplashActivity a = open(SplashActivity.class);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // While the ad dialog is showing, ten seconds pass with no start, so only closing the ad
        // moves on.
        idleFor(10);
        assertNull(nextStarted());
        ad.dismiss();
        idle();
        assertNavigated();
        assertTrue(a.isFinishing());

        // Two calls in a row give exactly one start: the second nextStarted is null.
        a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivity.openNextActivity(a);
        SplashActivity.openNextActivity(a);
        idle();
        assertNavigated();
        assertNull(nextStarted());
    }

    @Test
    public void pausedOrBackPressedSplashStays() {
        TestSupport.start();
        // With an ad in stock the splash does not move on by itself, as the previous test shows,
        // so the only start checked is the one openNextActivity makes.
        AppOpenAd.inventory.add(new AppOpenAd("open ad"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity a = splash.pause().get();
        SplashActivity.openNextActivity(a);
        assertNull(nextStarted());
        splash.resume();
        // Back is ignored on the splash: the activity is not finishing.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // After resume the start happens synchronously, with no idle needed.
        SplashActivity.openNextActivity(a);
        assertNavigated();
    }

    @Test
    public void nextScreenShowsBannerAndOpensMain() {
        TestSupport.start();
        AdView.inventory.add("banner text");
        New_next_acti a = open(New_next_acti.class);
        // The container's first child is the AdView, and the AdView's first child is the TextView
        // it adds with the stocked banner text.
        ViewGroup banner = (ViewGroup) ((ViewGroup) a.findViewById(R.id.banner_container)).getChildAt(0);
        assertEquals("banner text", ((TextView) banner.getChildAt(0)).getText().toString());
        a.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
