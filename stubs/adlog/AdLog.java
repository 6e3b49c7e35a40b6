// Stand-in for the Mobile Ads SDK's internal logger: forwards to android.util.Log.
package adlog;

import android.util.Log;

public class AdLog {
    private static final String TAG = "Ads";

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
