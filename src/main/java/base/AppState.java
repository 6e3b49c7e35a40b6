/*
 * Holds one lazily created AppState with the last app list and a map cache, plus two static
 * references that outlive any screen.
 */
package base;

import android.content.Context;

import com.signallab.lib.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide state: the installed apps AppListActivity listed last, kept so that reopening the
 * screen needs no new scan.
 */
public class AppState {

    private static AppState instance;

    // Set by InitThread; AppContext.onTerminate releases these.
    public static Context sContext;
    public static Object sCallback;

    public List<AppInfo> appList = new ArrayList<>();
    public Map<String, AppInfo> appCache = new HashMap<>();

    /**
     * synchronized, so two threads asking for the first time at once still share a single
     * instance; once created, it is never replaced.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
