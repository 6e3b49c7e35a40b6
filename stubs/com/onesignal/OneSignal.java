// Stand-in for the OneSignal push SDK's entry point: keeps the context and app id; no network.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    public static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    public static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;

    private static Context appContext;
    private static String appId;

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    private OneSignal() {
    }

    /** Keeps the application context. */
    public static void initWithContext(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        log("init with " + appContext.getPackageName());
    }

    public static void setAppId(String id) {
        appId = id;
        log("app id " + appId);
    }

    private static void log(String message) {
        if (logCatLevel.compareTo(LOG_LEVEL.DEBUG) >= 0) {
            Log.d("OneSignal", message);
        }
    }
}
