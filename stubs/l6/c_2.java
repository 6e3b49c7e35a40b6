// Stand-in for the Firebase app (shrunk name l6.c_2): one default app per process, built from the
// current Application, whose only component is remote config.
package l6;

import android.app.ActivityThread;
import android.app.Application;

import d7.l_2;

public class c_2 {

    private static c_2 defaultApp;

    public final Components d;
    private final Application application;

    // Nothing deletes an app in this stand-in; the flag keeps a()'s contract explicit.
    private volatile boolean deleted;

    private c_2(Application application) {
        this.application = application;
        d = new Components(new l_2(application));
    }

    /** The default app, created on first use; a host that starts a new Application gets a new one. */
    public static synchronized c_2 c() {
        Application application = ActivityThread.currentApplication();
        if (defaultApp == null || defaultApp.application != application) {
            if (application == null) {
                throw new IllegalStateException("Default app is not initialized in this process");
            }
            defaultApp = new c_2(application);
        }
        return defaultApp;
    }

    /** Checks the app is not deleted. */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("App was deleted");
        }
    }

    /** Component getter: only remote config is registered. */
    public static final class Components {
        private final l_2 remoteConfig;

        Components(l_2 remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        public <T> T a(Class<T> type) {
            if (type == l_2.class) {
                return type.cast(remoteConfig);
            }
            throw new IllegalArgumentException("No component registered for " + type.getName());
        }
    }
}
