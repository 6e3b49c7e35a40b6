// Stand-in for Firebase remote config's config cache: memory only, no disk.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {

    /** Cached task; may be null. */
    public Task<ConfigContainer> cachedContainerTask;

    private ConfigContainer stored;

    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null) {
            cachedContainerTask = Tasks.forResult(stored);
        }
        return cachedContainerTask;
    }

    public synchronized ConfigContainer getBlocking() {
        return stored;
    }

    /**
     * The flag is ignored; the SDK uses it to decide whether to update the in-memory copy.
     */
    public synchronized Task<ConfigContainer> put(ConfigContainer container, boolean unused) {
        stored = container;
        cachedContainerTask = Tasks.forResult(container);
        return cachedContainerTask;
    }

    public synchronized void clear() {
        stored = null;
        cachedContainerTask = null;
    }
}
