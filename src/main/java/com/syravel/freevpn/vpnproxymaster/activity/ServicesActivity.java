/*
 * Lists the servers cached in DataCache and lets the user pick one. showServers copies the cache
 * into servers and builds one label per entry in the same order, so a tapped position indexes
 * straight into that copy. A tap writes the choice into VpnManager, may queue a reconnect, and
 * finishes. A pull re-reads the servers on the shared pool, then redraws on the UI thread.
 */
package com.syravel.freevpn.vpnproxymaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syravel.freevpn.vpnproxymaster.R;

import java.util.ArrayList;
import java.util.List;

import ads.AdConfig;
import app.ads.ServicesBannerListener;
import app.ads.ServicesRefreshTask;
import server.ServerInfo;
import store.DataCache;
import tasks.ConnectTask;
import tasks.ServerFetchThread;
import tasks.ThreadPool;
import vpn.VpnManager;

/**
 * The server list. A tap selects that server (reconnecting to it when the VPN is up) and returns;
 * a pull reads the list again.
 */
public class ServicesActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView serverList;
    public View loadingView;
    public List<ServerInfo> servers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        loadingView = findViewById(R.id.loading_view);
        serverList = findViewById(R.id.server_list);
        serverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the ConnectTask is queued, so the task, running later on the pool,
                // sees the new server.
                VpnManager.instance.serverInfo = servers.get(position);
                // With the VPN up, the tunnel moves to the picked server, so what is shown is what runs.
                if (VpnManager.instance.isVpnActive()) {
                    ThreadPool.getInstance().executor.submit(new ConnectTask(ServicesActivity.this));
                }
                // finish does not wait for the reconnect, which carries on in the pool.
                finish();
            }
        });
        AdConfig.loadBanner(this, findViewById(R.id.banner_container), AdConfig.googleBannerId,
                new ServicesBannerListener(this));
        showServers();
    }

    public void showServers() {
        // A copy, so later changes to the cache cannot shift positions until the next showServers.
        servers = new ArrayList<>(DataCache.getInstance().entries);
        List<String> labels = new ArrayList<>();
        for (ServerInfo server : servers) {
            // Same rule as the main screen: a negative pingMs shows only the country.
            labels.add(server.pingMs < 0 ? server.country
                    : getString(R.string.label_server_ping, server.country, server.pingMs));
        }
        serverList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    @Override
    public void onRefresh() {
        ThreadPool.getInstance().executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on this pool thread, off the UI thread; the UI updates are posted only
                // after it returns.
                ServerFetchThread.loadServers(ServicesActivity.this);
                // Both runnables are posted from a background thread and run on the UI thread in
                // order, so the list is redrawn before ServicesRefreshTask runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showServers();
                    }
                });
                runOnUiThread(new ServicesRefreshTask(ServicesActivity.this));
            }
        });
    }
}
