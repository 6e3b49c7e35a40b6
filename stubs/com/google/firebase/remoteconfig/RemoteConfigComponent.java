// Stand-in for Firebase remote config's component: holds the app's one config.
package com.google.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {

    private final FirebaseRemoteConfig config;

    public RemoteConfigComponent(Context context) {
        config = new FirebaseRemoteConfig(context);
    }

    public FirebaseRemoteConfig getDefault() {
        return config;
    }
}
