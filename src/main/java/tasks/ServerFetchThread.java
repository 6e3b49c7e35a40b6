/*
 * Parses the bundled list on its own thread or, through loadServers, on the caller's. Lines are
 * collected into local lists first and copied into DataCache only after the whole file was read;
 * then VpnManager gets a default server.
 */
package tasks;

import android.content.Context;
import android.util.Log;

import com.syravel.freevpn.vpnproxymaster.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import server.ServerInfo;
import store.DataCache;
import vpn.VpnManager;

/**
 * Reads the server list that ships with the app (res/raw/servers: id;country;flag;host a line)
 * into DataCache, and selects the first server when none is selected.
 */
public class ServerFetchThread extends Thread {

    private final Context context;

    public ServerFetchThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        loadServers(context);
    }

    public static void loadServers(Context context) {
        List<ServerInfo> servers = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.servers)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines with other than four fields are skipped: a blank line gives one field, and
                // split drops trailing empties, so "a;b;c;" gives three.
                String[] fields = line.trim().split(";");
                if (fields.length == 4) {
                    servers.add(new ServerInfo(fields[0], fields[1], fields[2], fields[3]));
                    ids.add(fields[0]);
                }
            }
        } catch (IOException e) {
            // A read error keeps whatever the cache held before; nothing is partly replaced.
            Log.e("ServerFetchThread", "server list unreadable", e);
            return;
        }
        DataCache cache = DataCache.getInstance();
        cache.entries.clear();
        cache.entries.addAll(servers);
        cache.keys.clear();
        cache.keys.addAll(ids);
        VpnManager manager = VpnManager.instance;
        // An existing selection survives a reload; AppStartTest expects the very first entry
        // object to be the one selected.
        if (manager != null && manager.serverInfo == null && !servers.isEmpty()) {
            manager.serverInfo = servers.get(0);
        }
    }
}
