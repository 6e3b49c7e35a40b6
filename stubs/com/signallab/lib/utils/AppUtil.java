// Stand-in for the VPN library's app listing: reads the installed apps from the PackageManager.
package com.signallab.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.signallab.lib.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppUtil {

    private AppUtil() {
    }

    /** Installed apps except this one, which must always go through the tunnel's own rules. */
    public static List<AppInfo> getAllAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        String self = context.getPackageName();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (self.equals(info.packageName)) {
                continue;
            }
            apps.add(new AppInfo(info.packageName, String.valueOf(info.loadLabel(pm)), info.loadIcon(pm)));
        }
        return apps;
    }
}
