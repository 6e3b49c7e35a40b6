/*
 * Keeps one app-open ad preloaded for the whole process and shows it when the app returns to the
 * foreground. The constructor hooks it into the per-activity callbacks, which track the activity
 * to show on, and into ProcessLifecycleOwner. Through AppOpenManager_LifecycleAdapter, the process
 * events ON_START, ON_PAUSE and ON_RESUME reach onStart, onPause and onResume. On process pause it
 * copies AdConfig.splashActive into splashWasActive, and onStart skips showing while that copy is
 * true, which leaves SplashActivity's ad flow alone.
 */
package com.syravel.freevpn.vpnproxymaster.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.syravel.freevpn.vpnproxymaster.app.AppContext;

import ads.AdConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so the single preloaded ad is shared by every instance. Null means no ad is ready;
     * AppContext resets it at startup.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * Becomes true once an ad appears and false when it is dismissed; onStart shows no ad while it
     * is set.
     */
    public static boolean isShowingAd = false;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public final AppContext appContext;
    /**
     * Last activity started or resumed. onActivityDestroyed clears it whenever any activity is
     * destroyed.
     */
    public Activity currentActivity;

    public AppOpenManager(AppContext appContext) {
        Log.e("llll____Final","111...AppOpenManager: ");
        this.appContext = appContext;
        appContext.registerActivityLifecycleCallbacks(this);
        // Observe the process lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while an ad is held, so a ready ad is kept rather than replaced.
     */
    public void loadAd() {
        Log.e("llll.....", "........appOpenAd ::: " + appOpenAd);
        // Do not load ad if there is an unused ad.
        if (appOpenAd == null) {
            loadCallback = new AppOpenLoadCallback();
            // load appOpenAd
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(appContext, AdConfig.appOpenAdId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }
    public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

        @Override
        public void onAdLoaded(AppOpenAd ad) {
            Log.e("llll............", "onAppOpenAdLoaded: 2");
            appOpenAd = ad;
        }
        /**
         * A failure only logs; appOpenAd stays null, so the next onStart tries loadAd again.
         */
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {

            Log.d(">>>>llll____","app open Error :appopen =>  "+loadAdError.getCode());

        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("llll.....","...onStart......::: "+isShowingAd);
        Log.e("llll.....","...onStart......appOpenAd ::: "+appOpenAd);
        // Example: the app returns to the foreground with an ad ready, no ad on screen and
        // splashWasActive false, so the ad is shown on currentActivity. If the splash was active
        // at the last pause, the ad is kept for a later start.
        if (!isShowingAd && appOpenAd != null) {
            Log.e("llll=======AppOpen","Will show ad.");
            if (!AdConfig.splashWasActive) {
                appOpenAd.show(currentActivity, new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("llll.....","show.......adError......appopen::: "+adError.getMessage());
                    }
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("llll.....","show....appopen...onAdDismissedFullScreenContent......");
                        // Must be cleared before loadAd, because loadAd skips loading while
                        // appOpenAd is non-null.
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("llll.....","show......appopen.onAdShowedFullScreenContent......");
                        isShowingAd = true;
                    }
                });
            }
            Log.e("llll..App_onstart", "onStart");
        }
        Log.e("llll=======AppOpen","Can not show ad.");
        // Runs on every start, whichever branch was taken; when an ad is still held it returns
        // without loading.
        loadAd();
        Log.e("llll...App_onstart", "onStart");
    }

////// lifecycle cycle ///////////////
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.e("llll...App_onstart","onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.e("llll...App_onstart","onPause...ads_load ::: "+AdConfig.splashActive);
        // Runs on process pause, so the copy records whether the splash was active when the app
        // left the foreground.
        AdConfig.splashWasActive  = AdConfig.splashActive ;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
