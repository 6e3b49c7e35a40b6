// Stand-in for Firebase remote config's post-activation step: the fetched container is now active,
// so the fetched cache is cleared.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class ActivateContinuation implements SuccessContinuation<ConfigContainer, Void> {

    private final FirebaseRemoteConfig config;

    public ActivateContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Void> then(ConfigContainer activated) {
        // Only clears the fetched cache; the SDK also updates A/B experiments.
        config.fetchedConfigsCache.clear();
        return Tasks.forResult(null);
    }
}
