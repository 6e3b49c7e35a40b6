// Stand-in for the push SDK entry point (OneSignal, shrunk name z7.o3_2): keeps the context and
// app id; no network.
package z7;

import android.content.Context;
import android.util.Log;

public final class o3_2 {

    /** Log level. */
    public static r_2 g = r_2.WARN;
    /** Visual log level. */
    public static r_2 f = r_2.NONE;

    private static Context appContext;
    private static String appId;

    public enum r_2 { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    private o3_2() {
    }

    /** Init: keeps the application context. */
    public static void z(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        log("init with " + appContext.getPackageName());
    }

    /** Keeps the app id. */
    public static void O(String id) {
        appId = id;
        log("app id " + appId);
    }

    private static void log(String message) {
        if (g.compareTo(r_2.DEBUG) >= 0) {
            Log.d("PushSdk", message);
        }
    }
}
