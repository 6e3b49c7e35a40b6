/*
 * Builds the main screen, wires its three buttons and keeps its labels in step with VpnManager.
 * onCreate sizes the ad area, starts the Facebook or the Google native ad depending on
 * useFacebookNativeAd, and queues two messages carrying this activity to AppContext's handler. A
 * tap on the connect button goes to onConnectClicked, which disconnects or submits a ConnectTask
 * to the shared pool and then redraws. While the screen is resumed, a Timer runs MainRefreshTask
 * every second. updateUI reads VpnManager.instance directly, so it shows whatever state other
 * threads have set by the time it runs.
 */
package com.syravel.freevpn.vpnproxymaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syravel.freevpn.vpnproxymaster.R;
import com.syravel.freevpn.vpnproxymaster.app.AppContext;

import java.util.Timer;

import ads.AdConfig;
import com.google.android.gms.ads.AdListener;
import app.ads.MainFbAdListener;
import app.ads.MainNativeAdListener;
import app.ads.MainRefreshTask;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import server.ServerInfo;
import tasks.ConnectTask;
import tasks.ThreadPool;
import vpn.VpnManager;

/**
 * The main screen: the selected server, the VPN state and the button that connects or
 * disconnects; below them the native ad.
 */
public class MainActivity extends AppCompatActivity {

    // Set by AppContext before any activity starts; every screen logs through them.
    public static FirebaseAnalytics firebaseAnalytics;
    public static Bundle analyticsParams;

    public TextView serverText, stateText, spaceText;
    public Button connectButton;
    public FrameLayout tempBigLayout, adPlaceholder;
    public NativeAdLayout nativeAdContainer;
    public Space adSpace;
    public NativeAd nativeAd;
    public UnifiedNativeAd googleNativeAd;
    public Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        serverText = findViewById(R.id.txt_server);
        stateText = findViewById(R.id.txt_state);
        connectButton = findViewById(R.id.btn_connect);
        tempBigLayout = findViewById(R.id.lytTempBig);
        adSpace = findViewById(R.id.space);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        spaceText = findViewById(R.id.tvSpace);
        // The ad's room is a fifth of the screen height, as on the disconnect screen.
        ViewGroup.LayoutParams params = adSpace.getLayoutParams();
        // Integer division: a screenHeight of 1920 gives 384 px, and 1921 gives the same.
        params.height = SplashActivity.screenHeight / 5;
        adSpace.setLayoutParams(params);

        // Offline, the whole ad block is hidden and no load starts.
        if (AdConfig.isAdEnabled(this)) {
            if (AdConfig.useFacebookNativeAd) {
                nativeAd = new NativeAd(this, AdConfig.fbNativeBigId);
                nativeAd.setAdListener(new MainFbAdListener(this));
                nativeAd.loadAd();
            } else {
                // With Facebook switched off, the Google ad is requested directly.
                loadGoogleNativeAd();
            }
        } else {
            tempBigLayout.setVisibility(View.GONE);
        }

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConnectClicked();
            }
        });
        findViewById(R.id.btn_servers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ServicesActivity.class));
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        // AppContext measures the selected server and connects once the app is ready for it.
        AppContext.instance.messageHandler.obtainMessage(0, this).sendToTarget();
        // Sent right after message 0 on the same handler, so it is handled after it; both carry
        // this activity as obj.
        AppContext.instance.messageHandler.obtainMessage(1, this).sendToTarget();
    }

    /**
     * MainNativeAdListener renders a loaded ad. On failure, the fallback layout, the placeholder
     * and the spacer are made visible.
     */
    public void loadGoogleNativeAd() {
        AdConfig.loadGoogleNativeAd(this, AdConfig.googleNativeId, new MainNativeAdListener(this),
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        tempBigLayout.setVisibility(View.VISIBLE);
                        adPlaceholder.setVisibility(View.VISIBLE);
                        adSpace.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Acts on the current state. Connected disconnects and opens the disconnect screen; idle
     * submits ConnectTask to the pool; any other state changes nothing. updateUI runs at once, so
     * right after a connect tap it can still show the idle state until the task changes it.
     */
    public void onConnectClicked() {
        VpnManager manager = VpnManager.instance;
        if (manager.state == VpnManager.STATE_CONNECTED) {
            manager.disconnect();
            startActivity(new Intent(this, DisconnectInfoActivity.class));
        } else if (manager.state == VpnManager.STATE_IDLE) {
            ThreadPool.getInstance().executor.submit(new ConnectTask(this));
        }
        updateUI();
    }

    /**
     * With no server, label_no_server is shown. A negative pingMs shows only the country.
     * Otherwise label_server_ping is formatted with the country and the ping, for example 42.
     */
    public void updateUI() {
        VpnManager manager = VpnManager.instance;
        ServerInfo server = manager.serverInfo;
        if (server == null) {
            serverText.setText(R.string.label_no_server);
        } else if (server.pingMs < 0) {
            serverText.setText(server.country);
        } else {
            serverText.setText(getString(R.string.label_server_ping, server.country, server.pingMs));
        }
        // manager.state is used directly as an index into vpn_states, so every state value must be
        // a valid index into that array.
        stateText.setText(getResources().getStringArray(R.array.vpn_states)[manager.state]);
        connectButton.setText(manager.state == VpnManager.STATE_CONNECTED ? R.string.op_disconnect : R.string.op_connect);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
        // A fresh Timer on every resume, cancelled in onPause, so at most one refresh timer runs.
        // Timer runs MainRefreshTask on its own background thread, first after 1 s and then every
        // 1 s.
        timer = new Timer();
        timer.schedule(new MainRefreshTask(this), 1000, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot be scheduled again, which is why onResume creates a new one.
        timer.cancel();
    }
}
