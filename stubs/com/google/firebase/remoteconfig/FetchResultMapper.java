// Stand-in for Firebase remote config's fetch-result mapper: any fetched container becomes a
// complete Void task.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class FetchResultMapper {

    public static final SuccessContinuation<ConfigContainer, Void> TO_VOID = container -> Tasks.forResult(null);

    private FetchResultMapper() {
    }
}
