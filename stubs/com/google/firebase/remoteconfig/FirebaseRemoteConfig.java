// Stand-in for Firebase remote config: getters read only the activated container; missing keys give
// false, 0 and "".
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.math.BigDecimal;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {

    // Work posted here runs later on the main looper, never inside the posting call.
    public final Executor executor = r -> new Handler(Looper.getMainLooper()).post(r);
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;

    public FirebaseRemoteConfig(Context context) {
        fetchHandler = new ConfigFetchHandler(context, executor, fetchedConfigsCache);
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        // Only "true" and "1" count here; the SDK also takes "t", "yes", "y" and "on".
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    public long getLong(String key) {
        // The SDK parses with Long.valueOf, so "2.0" gives 0 there but 2 here.
        try {
            // BigDecimal takes "2" and "2.0" alike but rejects NaN, hex and type suffixes.
            return new BigDecimal(getString(key).trim()).longValue();
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }

    public String getString(String key) {
        ConfigContainer active = activatedConfigsCache.getBlocking();
        String value = active == null ? null : active.configs.get(key);
        return value == null ? "" : value;
    }
}
