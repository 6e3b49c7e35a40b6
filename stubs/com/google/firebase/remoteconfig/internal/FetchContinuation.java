// Stand-in for Firebase remote config's fetch step: throttled by the minimum interval, otherwise
// copies the stand-in console into the fetched cache.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

public class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {

    private final ConfigFetchHandler handler;
    private final long minimumIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler handler, long minimumIntervalSeconds) {
        this.handler = handler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) {
        long now = System.currentTimeMillis();
        long lastFetch = handler.metadataClient.preferences.getLong("last_fetch_time_in_millis", -1L);
        boolean recent = lastFetch >= 0 && now - lastFetch < minimumIntervalSeconds * 1000L;
        if (recent && cached.isSuccessful() && cached.getResult() != null) {
            return Tasks.forResult(cached.getResult());
        }
        // A failed fetch here comes only from this flag and is an IllegalStateException, whereas a
        // real Remote Config fetch fails with Remote Config's own exception types.
        if (ConfigFetchHandler.failFetch) {
            return Tasks.forException(new IllegalStateException("Fetch failed (failFetch is set)"));
        }
        ConfigContainer container = new ConfigContainer(ConfigFetchHandler.console, new Date(now));
        handler.fetchedConfigsCache.put(container, false);
        handler.metadataClient.preferences.edit().putLong("last_fetch_time_in_millis", now).apply();
        return Tasks.forResult(container);
    }
}
