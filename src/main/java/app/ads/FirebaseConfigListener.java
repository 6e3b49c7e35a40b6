/*
 * Handles the result of the splash screen's remote-config fetch. On success, it activates the
 * fetched container when its fetch time differs from the active one. It then copies flags, timers
 * and ad unit IDs from the config into static fields of AdConfig, DialogHelper and SplashActivity,
 * logs an analytics event, and asks the splash activity to load its app-open ad. On failure, those
 * static fields keep their old values and a failure event is logged, but the app-open ad load
 * still starts, so the splash flow moves on either way. SplashActivity.remoteConfig and
 * MainActivity.firebaseAnalytics must be set before this listener fires.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import ads.AdConfig;
import ads.DialogHelper;
import util.StrUtil;

public class FirebaseConfigListener implements OnCompleteListener<Void> {

    /**
     * Splash screen whose loadAppOpenAd is called at the end of both branches.
     */
    public final SplashActivity activity;

    public FirebaseConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {

        // Only the success branch reads the config; both branches end by loading the app-open ad.
        if (task.isSuccessful()) {
            // Activate the fetched config when it differs from the active one.
            FirebaseRemoteConfig config = SplashActivity.remoteConfig;
            // A null fetched container means nothing was fetched, so activation is skipped and the
            // getters below read whatever is already active.
            ConfigContainer fetched = config.fetchedConfigsCache.getBlocking();
            if (fetched != null) {
                ConfigContainer active = config.activatedConfigsCache.getBlocking();
                // The fetched config is activated when nothing is active yet or when its fetch time
                // differs from the active one.
                if (active == null || !fetched.fetchTime.equals(active.fetchTime)) {
                    ConfigCacheClient activeCache = config.activatedConfigsCache;
                    // The cached task is written while holding the lock of the same cache object.
                    synchronized (activeCache) {
                        // The activated cache's task is replaced with the fetched container before
                        // the asynchronous put. Later reads of the activated cache therefore see
                        // the fetched values without waiting for the write to finish.
                        activeCache.cachedContainerTask = Tasks.forResult(fetched);
                    }
                    // Once the put succeeds, ActivateContinuation runs on the config's executor to
                    // complete activation.
                    activeCache.put(fetched, false).onSuccessTask(config.executor, new ActivateContinuation(config));
                }
            }


            int screenHeight = SplashActivity.screenHeight;

            Log.d(">>>>----","firebas_success");
            MainActivity.firebaseAnalytics.logEvent("firebas_success", MainActivity.analyticsParams);

            // These getters run right after activation was started, relying on the cached task set
            // above to return the fetched values.
            AdConfig.exitInterEnabled = SplashActivity.remoteConfig.getBoolean("exite_inter_bool");
            SplashActivity.adShowing = SplashActivity.remoteConfig.getBoolean("Override_idremot");

            // The long values are narrowed with an int cast, so a value outside the int range
            // wraps instead of failing.
            DialogHelper.interCountDownTimer = (int) SplashActivity.remoteConfig.getLong("inter_CountDownTimer");
            DialogHelper.interShowGap = (int) SplashActivity.remoteConfig.getLong("inteshow_between_gap");

            // Ad unit IDs are replaced only when the Override_idremot flag is true; otherwise
            // AdConfig keeps the IDs it already held.
            if (SplashActivity.adShowing) {

                AdConfig.appOpenAdId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("appOpen_ad")).toString();
                AdConfig.googleInterId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("google_inter")).toString();
                AdConfig.googleNativeBannerId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("google_native_banner")).toString();
                AdConfig.googleNativeId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("google_native")).toString();
                AdConfig.googleNativeExitId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("google_native_exite")).toString();
                AdConfig.googleBannerId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("google_banner")).toString();
                AdConfig.googleBannerBigId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("google_banner_Big")).toString();
                AdConfig.fbNativeBannerId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("fb_native_banner")).toString();
                AdConfig.fbNativeBigId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("fb_native_big")).toString();
                AdConfig.fbNativeExitId = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("fb_native_exite")).toString();

            }
            // These four values are read whether or not the override flag is set.
            AdConfig.random = StrUtil.newBuilder("").append(SplashActivity.remoteConfig.getString("random")).toString();
            AdConfig.nativeEnabled = SplashActivity.remoteConfig.getBoolean("native_bool");
            AdConfig.exitNativeEnabled = SplashActivity.remoteConfig.getBoolean("exite_native_bool");
            AdConfig.nativeBannerEnabled = SplashActivity.remoteConfig.getBoolean("native_banner_bool");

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

            // Called only after every static field above is assigned, so the app-open ad flow sees
            // the updated IDs.
            activity.loadAppOpenAd();

        } else {
            // On failure, the app-open ad is still loaded, using whatever IDs AdConfig already
            // holds.
            activity.loadAppOpenAd();
            Log.d(">>>>----","firebas_Failed");
            MainActivity.firebaseAnalytics.logEvent("firebas_Failed", MainActivity.analyticsParams);
        }
    }

}
