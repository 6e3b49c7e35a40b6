package app.ads;

import android.util.Log;

import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import ads.AdConfig;
import ads.DialogHelper;
import util.StrUtil;

/**
 * Reads the remote config into the AdConfig and DialogHelper statics. It then starts the app-open
 * ad load on both branches.
 */
public class FirebaseConfigListener implements i5.d_2<Void> {

    public final SplashActivity activity;

    public FirebaseConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i5.i_2<Void> task) {

        if (task.l()) {
            // Activate the fetched config when it differs from the active one.
            d7.d_2 config = SplashActivity.remoteConfig;
            e7.f_2 fetched = config.c.c();
            if (fetched != null) {
                e7.f_2 active = config.d.c();
                // The fetched config is activated when nothing is active yet or when its c field
                // differs from the active one.
                if (active == null || !fetched.c.equals(active.c)) {
                    e7.e_2 activeCache = config.d;
                    // The write to c is made while holding the lock of the same cache object.
                    synchronized (activeCache) {
                        activeCache.c = q4.e_2.m(fetched);
                    }
                    activeCache.e(fetched, false).d(config.b, new d7.a_2(config));
                }
            }


            int screenHeight = SplashActivity.screenHeight;

            Log.d(">>>>----","firebas_success");
            MainActivity.firebaseAnalytics.logEvent("firebas_success", MainActivity.analyticsParams);

            // adShowing must be set here, before the check below, because it decides whether the
            // ad IDs are overwritten.
            AdConfig.exitInterEnabled = SplashActivity.remoteConfig.a("exite_inter_bool");
            SplashActivity.adShowing = SplashActivity.remoteConfig.a("Override_idremot");

            DialogHelper.interCountDownTimer = (int) SplashActivity.remoteConfig.b("inter_CountDownTimer");
            DialogHelper.interShowGap = (int) SplashActivity.remoteConfig.b("inteshow_between_gap");

            // When the flag is false, every ad ID keeps its previous value. Only the entries from
            // random onward are refreshed.
            if (SplashActivity.adShowing) {

                AdConfig.appOpenAdId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("appOpen_ad")).toString();
                AdConfig.googleInterId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("google_inter")).toString();
                AdConfig.googleNativeBannerId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("google_native_banner")).toString();
                AdConfig.googleNativeId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("google_native")).toString();
                AdConfig.googleNativeExitId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("google_native_exite")).toString();
                AdConfig.googleBannerId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("google_banner")).toString();
                AdConfig.googleBannerBigId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("google_banner_Big")).toString();
                AdConfig.fbNativeBannerId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("fb_native_banner")).toString();
                AdConfig.fbNativeBigId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("fb_native_big")).toString();
                AdConfig.fbNativeExitId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("fb_native_exite")).toString();

            }
            AdConfig.random = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.c("random")).toString();
            AdConfig.nativeEnabled = SplashActivity.remoteConfig.a("native_bool");
            AdConfig.exitNativeEnabled = SplashActivity.remoteConfig.a("exite_native_bool");
            AdConfig.nativeBannerEnabled = SplashActivity.remoteConfig.a("native_banner_bool");

            Log.d(">>>>ss","=============.inteshow_between_gap====="+DialogHelper.interShowGap);
            Log.d(">>>>ss","=============.inter_CountDownTimer====="+DialogHelper.interCountDownTimer);
            Log.d(">>>>ss","=============.exite_inter_bool====="+AdConfig.exitInterEnabled);
            Log.d(">>>>ss","=============.fb_native_banner====="+AdConfig.fbNativeBannerId);
            Log.d(">>>>ss","=============.fb_native_big====="+AdConfig.fbNativeBigId);
            Log.d(">>>>ss","=============.appOpen_ad====="+AdConfig.appOpenAdId);
            Log.d(">>>>ss","=============.google_inter====="+AdConfig.googleInterId);
            Log.d(">>>>ss","=============.google_native_banner====="+AdConfig.googleNativeBannerId);
            Log.d(">>>>ss","=============.google_native====="+AdConfig.googleNativeId);
            Log.d(">>>>ss","=============.google_native_exite====="+AdConfig.googleNativeExitId);
            Log.d(">>>>ss","=============.native_bool====="+AdConfig.nativeEnabled);
            Log.d(">>>>ss","=============.native_banner_bool====="+AdConfig.nativeBannerEnabled);
            Log.d(">>>>ss","=============.random====="+AdConfig.random);
            Log.d(">>>>ss","=============.google_banner====="+AdConfig.googleBannerId);
            Log.d(">>>>ss","=============.google_banner_Big====="+AdConfig.googleBannerBigId);
            Log.d(">>>>ss","=============.exite_native_bool====="+AdConfig.exitNativeEnabled);

            // Runs only after every static above is assigned, so the load sees the new IDs.
            activity.loadAppOpenAd();

        } else {
            // The splash still moves on to the app-open ad when the task fails. The config statics
            // keep their previous values.
            activity.loadAppOpenAd();
            Log.d(">>>>----","firebas_Failed");
            MainActivity.firebaseAnalytics.logEvent("firebas_Failed", MainActivity.analyticsParams);
        }
    }

}
