/*
 * Static helpers: a network check that defers to AdConfig, and a null guard that returns its
 * argument or throws with the given message.
 */
package store;

import android.content.Context;

import ads.AdConfig;

public class AppPrefs {

    public static boolean isNetworkReady(Context context) {
        return AdConfig.isNetworkAvailable(context);
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
