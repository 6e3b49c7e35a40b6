/*
 * Full-screen callback for the splash app-open ad. It moves the splash activity on to the next
 * screen when the ad fails to show or is dismissed, and records whether the ad is on screen in the
 * activity's adShown flag.
 */
package app.ads;

import android.util.Log;

import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAdCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        SplashActivity.openNextActivity(activity);
        Log.d(">>>>-- splash open....", "show.......adError......::: " + adError.getMessage());
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        Log.d(">>>>-- splash open....", "show.......onAdDismissedFullScreenContent......");
        // The ad reference and both flags are cleared before leaving, so no shown ad is kept.
        activity.appOpenAd = null;
        activity.adShown = false;
        activity.paused = false;
        SplashActivity.openNextActivity(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(">>>>-- splash open....", "show.......onAdShowedFullScreenContent......");
        activity.adShown = true;
    }
}
