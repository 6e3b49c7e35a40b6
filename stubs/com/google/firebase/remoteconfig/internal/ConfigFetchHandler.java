// Stand-in for Firebase remote config's fetch handler: no network; values come from `console`.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {

    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    /** What the stand-in console serves; only tests and runs fill it. */
    public static final Map<String, String> console = new ConcurrentHashMap<>();
    /** Makes fetches fail. */
    public static volatile boolean failFetch;

    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigMetadataClient metadataClient;

    public ConfigFetchHandler(Context context, Executor executor, ConfigCacheClient fetchedConfigsCache) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        metadataClient = new ConfigMetadataClient(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
    }

    /** Fetch metadata: interval settings and last fetch time. */
    public static final class ConfigMetadataClient {
        public final SharedPreferences preferences;

        ConfigMetadataClient(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
