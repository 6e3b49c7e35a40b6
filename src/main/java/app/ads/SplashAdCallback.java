package app.ads;

import android.util.Log;

import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import s3.a_2;
import s3.l_2;

/**
 * Full-screen callback for the splash app-open ad. Both the error path and the dismiss path
 * continue to the next activity.
 */
public class SplashAdCallback extends l_2 {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void b(a_2 adError) {
        // Unlike dismissal, this path leaves appOpenAd, adShown and paused unchanged.
        SplashActivity.openNextActivity(activity);
        Log.d(">>>>-- splash open....", "show.......adError......::: " + adError.b);
    }

    @Override
    public void a() {

        Log.d(">>>>-- splash open....", "show.......onAdDismissedFullScreenContent......");
        // The state is reset before navigating so that nothing reads a stale ad.
        activity.appOpenAd = null;
        activity.adShown = false;
        activity.paused = false;
        SplashActivity.openNextActivity(activity);
    }

    @Override
    public void c() {
        Log.d(">>>>-- splash open....", "show.......onAdShowedFullScreenContent......");
        activity.adShown = true;
    }
}
