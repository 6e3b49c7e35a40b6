/*
 * Robolectric tests of the screen shown after a disconnect. It reads the session that
 * VpnManager.disconnect saved in mypref_server and shows placeholders when there is none. It fills
 * its native ad slot from a stocked Facebook ad or else a Google one, shows a stocked
 * interstitial, and on some openings shows a rate dialog whose answer is stored as rate_pref in
 * mypref.
 */
package com.syravel.freevpn.vpnproxymaster;

import static com.syravel.freevpn.vpnproxymaster.TestSupport.idle;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.nextStarted;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.InterstitialAd;
import com.syravel.freevpn.vpnproxymaster.activity.DisconnectInfoActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import adimpl.NativeAdImpl;
import adinternal.AdsSdk;
import ads.AdConfig;
import app.ads.DisconnectFbAdListener;
import server.ServerInfo;
import vpn.VpnManager;

@RunWith(RobolectricTestRunner.class)
public class DisconnectInfoTest {

    private static String text(DisconnectInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Holds rate_pref, which keeps the rate dialog away once it is true.
     */
    private static SharedPreferences rated(Context c) {
        return c.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    /** Opens the screen until the 1-in-5 draw shows the rate dialog, at most the given times. */
    private static Dialog rateDialog(int openings) {
        // At a 1-in-5 chance, 60 openings all miss with probability 0.8^60, about 1.5 in a
        // million, so 60 tries all but surely find the dialog when it can show; 30 misses by
        // chance happen about once in 800 runs, which the null checks rely on.
        for (int i = 0; i < openings; i++) {
            open(DisconnectInfoActivity.class);
            Dialog d = ShadowDialog.getLatestDialog();
            // The rate bar tells the rate dialog apart from an interstitial.
            if (d != null && d.isShowing() && d.findViewById(R.id.rate_bar) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void showsLastSessionFacebookAdAndInterstitial() {
        Application app = TestSupport.start();
        // Marked as rated, so the random rate dialog cannot cover the interstitial checked below.
        rated(app).edit().putBoolean("rate_pref", true).commit();
        VpnManager.instance.connect();
        // Advancing the paused main looper by 65 s moves SystemClock too, so the saved time is
        // 00:01:05: 0 hours, 1 minute, 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        VpnManager.instance.disconnect();
        ServerInfo server = VpnManager.instance.serverInfo;
        // With a screen height of 1000 the spacer becomes 200, one fifth.
        SplashActivity.screenHeight = 1000;
        NativeAd fb = new NativeAd(app, "x");
        fb.advertiserName = "FB advertiser";
        NativeAdBase.inventory.add(fb);
        InterstitialAd.inventory.add(new InterstitialAd("inter"));

        DisconnectInfoActivity a = open(DisconnectInfoActivity.class);
        SharedPreferences session = app.getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
        assertEquals(server.country, text(a, R.id.txt_country_name));
        assertEquals(server.id, text(a, R.id.txt_country_id));
        assertEquals("00:01:05", text(a, R.id.txt_time));
        assertEquals(session.getString("s_download", null), text(a, R.id.txt_down1));
        assertEquals(session.getString("s_upload", null), text(a, R.id.txt_upload1));
        // The flag drawable is looked up by name: flag_ plus the saved code.
        int flag = app.getResources().getIdentifier("flag_" + server.flag, "drawable", app.getPackageName());
        assertEquals(flag, shadowOf(a.flagImage.getDrawable()).getCreatedFromResId());
        assertEquals(200, a.spacer.getLayoutParams().height);
        assertEquals("FB advertiser", ((TextView) a.facebookAdContainer.findViewById(R.id.native_ad_title)).getText());

        Dialog inter = ShadowDialog.getLatestDialog();
        // The interstitial shows on opening; closing it leaves the screen open, unlike on back.
        assertTrue(inter.isShowing());
        inter.dismiss();
        idle();
        assertFalse(a.isFinishing());
    }

    @Test
    public void placeholdersGoogleFallbackAndForeignFacebookCallback() {
        // A fresh start has no saved session, so every field shows its placeholder.
        TestSupport.start();
        // With no Facebook ad stocked, the Google native ad fills the slot.
        AdsSdk.instance.adsProvider.add(new NativeAdImpl("Google headline", "body", "Go", null));
        DisconnectInfoActivity a = open(DisconnectInfoActivity.class);
        assertEquals("Select Country", text(a, R.id.txt_country_name));
        assertEquals("00 kb/s", text(a, R.id.txt_down1));
        assertEquals("00:00:00", text(a, R.id.txt_time));
        assertEquals(R.drawable.o_servers_ic, shadowOf(a.flagImage.getDrawable()).getCreatedFromResId());
        assertEquals("Google headline", ((TextView) a.adPlaceholder.findViewById(R.id.ad_headline)).getText());

        // A load callback for an ad other than the screen's own adds nothing.
        new DisconnectFbAdListener(a).onAdLoaded(new NativeAd(a, "other"));
        assertEquals(0, a.facebookAdContainer.getChildCount());
    }

    @Test
    public void rateDialogRatesOpensStoreOrCancels() {
        Application app = TestSupport.start();
        Dialog d = rateDialog(60);
        ((RatingBar) d.findViewById(R.id.rate_bar)).setRating(5);
        // Five stars: rate_pref is saved, a market: link opens, a thanks toast shows and the
        // dialog closes.
        d.findViewById(R.id.btn_ratenow).performClick();
        assertTrue(rated(app).getBoolean("rate_pref", false));
        assertEquals("market", nextStarted().getData().getScheme());
        assertEquals("Thanks for Rating..", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());

        // Cleared each round so that the dialog can appear again.
        rated(app).edit().clear().commit();
        d = rateDialog(60);
        ((RatingBar) d.findViewById(R.id.rate_bar)).setRating(3);
        // Three stars opens no store link.
        d.findViewById(R.id.btn_ratenow).performClick();
        assertNull(nextStarted());

        rated(app).edit().clear().commit();
        d = rateDialog(60);
        // Cancel sets AdConfig.rateDismissed, and after that 30 openings bring no rate dialog.
        d.findViewById(R.id.btn_cancel).performClick();
        assertTrue(AdConfig.rateDismissed);
        assertFalse(d.isShowing());
        assertNull(rateDialog(30));

        // With the flag reset, a stored rate_pref alone still keeps the dialog away.
        AdConfig.rateDismissed = false;
        rated(app).edit().putBoolean("rate_pref", true).commit();
        assertNull(rateDialog(30));
    }

    @Test
    public void backWaitsForTheInterstitial() {
        TestSupport.start();
        DisconnectInfoActivity a = open(DisconnectInfoActivity.class);
        // With no interstitial stocked, the toolbar back finishes at once.
        a.findViewById(R.id.toolbar_back).performClick();
        idle();
        assertTrue(a.isFinishing());

        a = open(DisconnectInfoActivity.class);
        InterstitialAd.inventory.add(new InterstitialAd("inter"));
        // Down and up are both sent because back is handled on key up after a tracked down; with
        // an interstitial stocked, the screen waits for its dismissal before finishing.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog inter = ShadowDialog.getLatestDialog();
        assertTrue(inter.isShowing());
        assertFalse(a.isFinishing());
        inter.dismiss();
        idle();
        assertTrue(a.isFinishing());
    }
}
