// Stand-in for the VPN library's tunnel service: no device here, so it only records state.
package com.signallab.lib;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class SignalService {

    /** Host of the last connect. */
    public static volatile String host;
    /** Copy of the apps excluded by the last connect. */
    public static volatile Set<String> disallowedApps;

    private static volatile boolean running;
    private static volatile boolean connected;

    private SignalService() {
    }

    /** Brings the service up. */
    public static void start(Context context) {
        running = true;
    }

    public static boolean isRunning() {
        return running;
    }

    public static void connect(String host, Set<String> disallowedApps) {
        SignalService.host = host;
        // Copied so later edits to the caller's set do not change the recorded connection.
        SignalService.disallowedApps = disallowedApps == null ? new HashSet<>() : new HashSet<>(disallowedApps);
        connected = true;
    }

    public static void disconnect() {
        connected = false;
    }

    public static boolean isConnected() {
        return connected;
    }
}
