// Stand-in for the VPN library's preference helper: string sets in named SharedPreferences.
package com.signallab.lib.utils;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class PreferUtil {

    private PreferUtil() {
    }

    /** A copy of the stored set, or null when none; the stored instance must not be modified. */
    public static Set<String> getSet(Context context, String prefName, String key) {
        Set<String> stored = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getStringSet(key, null);
        return stored == null ? null : new HashSet<>(stored);
    }

    public static void saveSet(Context context, String prefName, String key, Set<String> set) {
        // Copied, since SharedPreferences keeps the set it is given.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putStringSet(key, set == null ? null : new HashSet<>(set)).apply();
    }
}
