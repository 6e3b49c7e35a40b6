/*
 * Runs AppRun through JUnit as a plain program. The command-line arguments become one comma-joined
 * system property, the test runs, each failure's stack trace is printed to standard output, and
 * the exit status reports whether everything passed.
 */
package com.syravel.freevpn.vpnproxymaster.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, its host here. The arguments are the id names of the views to
 * tap, in order; AppRun reads them from a system property, as it runs in Robolectric's own class
 * loader.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // A view name that itself contains a comma would reach AppRun as two separate names.
        System.setProperty("launch.taps", String.join(",", args));
        Result result = new JUnitCore().run(AppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
