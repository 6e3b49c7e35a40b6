// Stand-in for the Firebase app: one default app per process, built from the current Application,
// whose only component is remote config.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    public final ComponentRuntime componentRuntime;
    private final Application application;

    // Nothing deletes an app in this stand-in; the flag keeps checkNotDeleted()'s contract explicit.
    private volatile boolean deleted;

    private FirebaseApp(Application application) {
        this.application = application;
        componentRuntime = new ComponentRuntime(new RemoteConfigComponent(application));
    }

    /** The default app, created on first use; a host that starts a new Application gets a new one. */
    public static synchronized FirebaseApp getInstance() {
        Application application = ActivityThread.currentApplication();
        if (defaultApp == null || defaultApp.application != application) {
            if (application == null) {
                throw new IllegalStateException("Default app is not initialized in this process");
            }
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("App was deleted");
        }
    }

    /** Component getter: only remote config is registered. */
    public static final class ComponentRuntime {
        private final RemoteConfigComponent remoteConfig;

        ComponentRuntime(RemoteConfigComponent remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        public <T> T get(Class<T> type) {
            if (type == RemoteConfigComponent.class) {
                return type.cast(remoteConfig);
            }
            throw new IllegalArgumentException("No component registered for " + type.getName());
        }
    }
}
