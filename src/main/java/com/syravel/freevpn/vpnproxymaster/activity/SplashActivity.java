/*
 * Shows the animated splash screen while remote configuration is fetched and the API service proxy
 * is built, then moves to New_next_acti, either from a timer or from the app-open ad callbacks.
 * onCreate posts two delayed runnables. After 4 s, delayElapsed becomes true, so a later onResume
 * loads an app-open ad; after 9 s, the activity navigates unless an ad load was started.
 * openNextActivity is the only place that calls finish: intentStarted lets it launch at most once,
 * and paused makes it do nothing while the activity is in the background. AdConfig.splashActive is
 * set here and cleared on exit, and AppOpenManager reads it to hold back its own ad.
 */
package com.syravel.freevpn.vpnproxymaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syravel.freevpn.vpnproxymaster.Data.APIClient;
import com.syravel.freevpn.vpnproxymaster.Data.APIInterface;
import com.syravel.freevpn.vpnproxymaster.R;

import ads.AdConfig;
import ads.DialogHelper;

import app.ads.FirebaseConfigListener;
import app.ads.SplashAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FetchResultMapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsCall;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchContinuation;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.ServiceProxyHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Timer;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set just before startActivity, so a second call to openNextActivity (from the 9 s runnable
     * or from a failed ad load) returns without launching another screen.
     */
    public boolean intentStarted = false;
    /**
     * Full display height in pixels, taken from the default display's metrics in onCreate; it is
     * static, so it can be read without a SplashActivity reference.
     */
    public static int screenHeight;
    public Dialog progressDialog, loadingDialog;
    public ProgressBar donutProgress;
    /**
     * Shared reference to the default FirebaseRemoteConfig, assigned in onCreate before its
     * settings are applied and its fetch starts.
     */
    public static FirebaseRemoteConfig remoteConfig;

    public APIInterface apiService;

    /**
     * Static, so it takes the activity as a parameter. Example: if the 9 s runnable fires while
     * the app is in the background, paused is true and nothing happens, and intentStarted stays
     * false. After onResume, delayElapsed is true, so an ad load starts, and a failed load can
     * still navigate.
     */
    public static void openNextActivity(SplashActivity activity) {
        Log.d(">>>>----","intentmake===---intent_value -."+activity.intentStarted);
        if (activity.intentStarted) {
            Log.d(">>>>----","if ");

        }else {

            Log.d(">>>>----","intentmake===--else -onPause value -."+activity.paused);

            if (!activity.paused) {
                // Cleared before leaving, so AppOpenManager's next process pause records that the
                // splash is no longer active.
                AdConfig.splashActive = false;
                activity.intentStarted = true;
                activity.startActivity(new Intent(activity, New_next_acti.class));
                // finish removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                activity.finish();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + elements[i].toString());
        }
        // Marks the splash as active; AppOpenManager copies this flag on process pause and skips
        // its own ad on the following start while it is true.
        AdConfig.splashActive = true;
        Log.d(">>>>----","Splash_Activity_oncreat");
        // Uses the analytics instance and bundle that AppContext.onCreate assigns to
        // MainActivity's statics; Application.onCreate runs before any activity, so they are set
        // by now.
        MainActivity.firebaseAnalytics.logEvent("Splash_Activity_oncreat", MainActivity.analyticsParams);
        if (AdConfig.isNetworkAvailable(this)) {

            Log.d(">>>>----","net_connect_online");
            MainActivity.firebaseAnalytics.logEvent("net_connect_online", MainActivity.analyticsParams);

        } else {
            Log.d(">>>>----","net_Notconnect_offline");
            MainActivity.firebaseAnalytics.logEvent("net_Notconnect_offline", MainActivity.analyticsParams);
        }

        // Sets the shared DialogHelper statics: a 30000 ms timeout, no dismiss on touch, and no
        // dialog marked as shown.
        DialogHelper.timeoutMs = 30000;
        DialogHelper.dismissOnTouch = false;

        DialogHelper.dialogShown = false;
        appOpenAd = null;
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // Gets the default FirebaseRemoteConfig through the app's component runtime, after
        // checking that the FirebaseApp has not been deleted.
        FirebaseRemoteConfig config = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        remoteConfig = config;

        // Remote config settings
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A zero minimum interval lets fetches go to the server instead of being served from a
        // recent result. The settings are applied as a task on the config's executor, so this
        // returns before they take effect.
        settingsBuilder.minimumFetchInterval = 0L;
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        Tasks.call(config.executor, new SetConfigSettingsCall(config, configSettings));

        // Fetch remote config; the developer mode flag disables the minimum interval
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        long minimumFetchInterval = fetchHandler.metadataClient.preferences.getLong("minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // When the stored interval is missing, the default interval is the fallback.
        long fetchInterval = !fetchHandler.metadataClient.preferences.getBoolean("is_developer_mode_enabled", false) ? minimumFetchInterval : 0L;
        // Reads the cached fetched configs, runs the fetch with the chosen interval on the
        // handler's executor, and maps the result to Void. Completion, whether success or failure,
        // goes to FirebaseConfigListener for this activity.
        fetchHandler.fetchedConfigsCache.get()
                .continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, fetchInterval))
                .onSuccessTask(FetchResultMapper.TO_VOID)
                .addOnCompleteListener(new FirebaseConfigListener(this));

        // Create the API service proxy
        Retrofit retrofit = APIClient.getClient();
        // Same checks as Retrofit's create: the service type must be an interface with no parent
        // interfaces, or an IllegalArgumentException aborts onCreate.
        if (!APIInterface.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (APIInterface.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // With validateEagerly, each declared method that is not a default method is loaded
        // now, before any call goes through the proxy.
        if (retrofit.validateEagerly) {
            Platform platform = Platform.PLATFORM;
            for (Method method : APIInterface.class.getDeclaredMethods()) {
                if (!platform.isDefaultMethod(method)) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        // Every call on apiService is routed through the handler with the client and the interface type.
        apiService = (APIInterface) Proxy.newProxyInstance(APIInterface.class.getClassLoader(),
                new Class[]{APIInterface.class}, new ServiceProxyHandler(retrofit, APIInterface.class));

        // Screen resolution
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;


        // Two separate non-cancelable dialogs inflate the same ads_progress layout with a
        // transparent window background. Only progressDialog's donut progress view is looked up,
        // and it starts hidden.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.ads_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.ads_progress);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        donutProgress = progressDialog.findViewById(R.id.donut_progress);
        donutProgress.setVisibility(View.GONE);


        mainLayout = findViewById(R.id.lin_main);
        Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoomin_out);
        mainLayout.startAnimation(scaleAnim);
////// delay for show ad on which slot//////////;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // From this point on, a later onResume (for example when returning from the
                // background) loads an app-open ad. The first onResume comes before 4 s and does
                // not.
                delayElapsed = true;

            }
        }, 4000);
        /////////////wait time for show ad////////////////////////////
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed = true;
                // Example: if a resume at 6 s ran loadAppOpenAd, adLoading is true, so it is
                // cleared and this runnable does not navigate; the exit then comes from the ad
                // callbacks. Otherwise the splash exits now.
                if (adLoading) {
                    adLoading = false;
                } else {
                    Log.d(">>>>----","handler .");
                    openNextActivity(SplashActivity.this);
                }
            }
        }, 9000);
    }
    public LinearLayout mainLayout;
    Handler handl = new Handler();
    public boolean paused = false;
    public boolean delayElapsed = false;
    /**
     * Cancelled on every pause and replaced on every resume, because a cancelled Timer cannot
     * schedule further tasks.
     */
    public Timer timer = new Timer();

    @Override
    public void onBackPressed() {
        // Overrides without calling super, so back does not close the splash; it only drops a held
        // ad.
        appOpenAd = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(">>>>----"," ===--onDestroy .call ");
        appOpenAd = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        // While this is true, openNextActivity does nothing.
        paused = true;
        Log.d(">>>>----", "onPause===--  . "+paused);
        timer.cancel();
        timer.purge();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(">>>>----"," ===--onResume .call ");
        paused = false;
        if (delayElapsed) {

            loadAppOpenAd();
        }
        // The first one is the field's, which no onPause has cancelled yet.
        timer.cancel();
        timer = new Timer();
    }

    public AppOpenAd appOpenAd = null;
    public static boolean adShowing = false;
    /**
     * Set by loadAppOpenAd and read by the 9 s runnable to decide whether the timer or the ad flow
     * ends the splash.
     */
    public boolean adLoading = false;
    public boolean adShown = false;
    public AppOpenAd.AppOpenAdLoadCallback appOpenCallback;

    /**
     * Starts an asynchronous portrait app-open ad load with AdConfig.appOpenAdId; a fresh callback
     * is built on each call and kept in appOpenCallback.
     */
    public void loadAppOpenAd() {
        adLoading = true;
        Log.d(">>>>>.....","........appOpenAd load m call  ::: "+appOpenAd);
        appOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d(">>>>---.","splash  appopen loaded: ");
                appOpenAd = ad;
                // Set again so that a process pause during this ad records splashWasActive as
                // true, and AppOpenManager then skips its own ad on return.
                AdConfig.splashActive = true;
                Log.d(">>>>-- splash open....","...onStart......::: "+adShown);
                Log.d(">>>>-- splash open....","...onStart......appOpenAd ::: "+appOpenAd);

                if (!adShown && appOpenAd != null) {
                    Log.d(">>>>=======AppOpen","Will show ad.");
                    appOpenAd.show(SplashActivity.this, new SplashAdCallback(SplashActivity.this));
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load exits the splash at once, subject to the intentStarted and paused
                // checks in openNextActivity.
                openNextActivity(SplashActivity.this);
                Log.d(">>>>---","splash  appopen loadAdError :::: "+loadAdError.getCode());
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                SplashActivity.this, AdConfig.appOpenAdId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenCallback);
    }
}
