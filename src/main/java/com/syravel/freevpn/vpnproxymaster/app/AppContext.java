/*
 * Application subclass whose onCreate prepares the process-wide state the activities read. It
 * resets the splash flag and the shared app-open ad, assigns MainActivity's analytics statics,
 * initialises OneSignal, creates the AppOpenManager, and starts the init and server-fetch threads.
 * VpnManager.init must run before ServerFetchThread, which takes the manager's context.
 * onTerminate clears the app list and caches, detaches AppState's context and callback, and shuts
 * down the shared thread pool.
 */
package com.syravel.freevpn.vpnproxymaster.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ads.AdConfig;

import store.AppPrefs;
import store.DataCache;

import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.model.AppOpenManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.signallab.lib.utils.model.AppInfo;

import vpn.VpnManager;

import server.ServerInfo;

import java.util.List;

import base.AppBase;
import base.AppState;

import tasks.ConnectTask;
import tasks.InitThread;
import tasks.PingTask;
import tasks.ServerFetchThread;
import tasks.ThreadPool;

/**
 * Application class that sets up analytics, OneSignal, the init and server threads and the VPN manager.
 * messageHandler runs ping and connect checks.
 */
public class AppContext extends AppBase {

    /**
     * Both statics point to the same object. They are set in onCreate just before InitThread
     * receives instance, and are null until then.
     */
    public static AppContext instance;
    public static AppContext sharedInstance;

    public long launchTime;

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (obj == null || !(obj instanceof Activity)) {
                return;
            }

            Activity activity = (Activity) obj;
            if (activity.isFinishing()) return;

            VpnManager manager = VpnManager.instance;
            // Running state is queried but not acted on
            if (manager != null && manager.isRunning()) {
            }

            try {
                int what = msg.what;
                switch (what) {
                    case 0:
                        autoPingTask();
                        break;

                    case 1:
                        autoConnectTask(activity.getApplicationContext());
                        break;

                }
            } catch (Throwable e) {
                e.printStackTrace();
                throw null;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Set true at startup, before SplashActivity runs, so AppOpenManager's first process pause
        // records the splash as active.
        AdConfig.splashActive = true;

        // Clears the static ad shared with AppOpenManager before the manager is created.
        AppOpenManager.appOpenAd = null;
        MainActivity.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MainActivity.analyticsParams = new Bundle();

        OneSignal.logCatLevel = OneSignal.LOG_LEVEL.VERBOSE;
        OneSignal.visualLogLevel = OneSignal.LOG_LEVEL.NONE;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_APP_ID");

        instance = this;
        sharedInstance = this;
        // The constructor registers the manager for activity and process lifecycle callbacks, so
        // it stays reachable without being assigned here.
        new AppOpenManager(this);

        launchTime = 0;

        AppState.getInstance();
        try {
            // A failure when starting InitThread is ignored, so the VPN and server setup below
            // still run.
            new InitThread(instance).start();
        } catch (Throwable e) {
            // ignored
        }
        VpnManager manager = VpnManager.init(this);
        new ServerFetchThread(manager.context).start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppState appState = AppState.getInstance();
        if (AppState.sContext != null) {
            List<AppInfo> appList = appState.appList;
            if (appList != null) {
                appList.clear();
            }
            if (appState.appCache != null) {
                appState.appCache.clear();
            }
            AppState.sCallback = null;
            AppState.sContext = null;
        }
        DataCache dataCache = DataCache.getInstance();
        if (dataCache.entries != null) {
            dataCache.entries.clear();
        }
        if (dataCache.keys != null) {
            dataCache.keys.clear();
        }
        ThreadPool.getInstance().executor.shutdown();
    }

    /**
     * Submits a PingTask for the current host only when the VPN manager is running and idle and
     * its server has a negative pingMs. With a pingMs of zero or more, nothing is submitted.
     */
    private void autoPingTask() {
        VpnManager manager = VpnManager.instance;
        if (manager != null && manager.isRunning() && manager.state == VpnManager.STATE_IDLE) {
            ServerInfo info = manager.serverInfo;
            if (info != null && info.pingMs < 0) {
                ThreadPool.getInstance().executor.submit(new PingTask(manager.serverInfo.host));
            }
        }
    }

    /**
     * Queues a ConnectTask only when the manager is running and idle, a server is set, and
     * AppPrefs reports the network ready; if any condition is false, nothing happens.
     */
    private void autoConnectTask(Context context) {
        VpnManager manager = VpnManager.instance;
        if (manager != null && manager.isRunning() && manager.state == VpnManager.STATE_IDLE && manager.serverInfo != null && AppPrefs.isNetworkReady(context)) {
            ThreadPool.getInstance().executor.submit(new ConnectTask(context));
        }
    }
}
