/*
 * One job per host, run off the main thread; the result goes to every cached entry with that host
 * and also to the selected server.
 */
package tasks;

import java.io.IOException;
import java.net.InetAddress;

import server.ServerInfo;
import store.DataCache;
import vpn.VpnManager;

/**
 * Measures how long a server's host takes to answer, in ms, into pingMs of the servers with that
 * host. A host that does not answer keeps -1.
 */
public class PingTask implements Runnable {

    private static final int TIMEOUT_MS = 3000;

    private final String host;

    public PingTask(String host) {
        this.host = host;
    }

    @Override
    public void run() {
        long elapsed;
        try {
            // Resolving before the clock starts keeps DNS time out of the measurement; an unknown
            // host throws UnknownHostException, an IOException, so the values stay -1.
            InetAddress address = InetAddress.getByName(host);
            long start = System.nanoTime();
            if (!address.isReachable(TIMEOUT_MS)) {
                return;
            }
            // Nanoseconds to whole ms, truncated: 45,600,000 ns gives 45, and a sub-ms reply gives
            // 0, which still counts as measured.
            elapsed = (System.nanoTime() - start) / 1000000;
        } catch (IOException e) {
            return;
        }
        for (ServerInfo info : DataCache.getInstance().entries) {
            if (info.host.equals(host)) {
                info.pingMs = elapsed;
            }
        }
        // The selected server may be an entry of an older read of the list.
        ServerInfo selected = VpnManager.instance == null ? null : VpnManager.instance.serverInfo;
        if (selected != null && selected.host.equals(host)) {
            selected.pingMs = elapsed;
        }
    }
}
