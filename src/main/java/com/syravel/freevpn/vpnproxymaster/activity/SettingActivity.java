/*
 * Sets up the settings screen's native ad and the entry to AppListActivity, and reacts when that
 * screen returns. When useFacebookNativeAd is set, the Facebook ad is tried first. Otherwise
 * onNativeAdFailed is called at once and the Google ad is loaded, with a fallback layout shown if
 * that fails too. The app list is opened for a result, and only an OK result while the VPN is up
 * queues a ConnectTask.
 */
package com.syravel.freevpn.vpnproxymaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.syravel.freevpn.vpnproxymaster.R;

import ads.AdConfig;
import com.google.android.gms.ads.AdListener;
import app.ads.SettingAdListener;
import app.ads.SettingNativeAdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import tasks.ConnectTask;
import tasks.ThreadPool;
import vpn.VpnManager;

/**
 * Settings: the entry to the apps that use the VPN, and a native ad.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * The request code matched in onActivityResult; results for any other code are ignored.
     */
    public static final int REQUEST_APP_LIST = 1;

    public NativeAd nativeAd;
    public View adLoadingView;
    public FrameLayout adFrame, tempBigLayout, nativeAdContainer;
    public NativeAdLayout nativeAdLayout;
    public Space adSpace;
    public UnifiedNativeAd googleNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        adLoadingView = findViewById(R.id.ad_loading);
        adFrame = findViewById(R.id.ad_frame);
        nativeAdLayout = findViewById(R.id.native_ad_layout);
        tempBigLayout = findViewById(R.id.lytTempBig);
        nativeAdContainer = findViewById(R.id.fl_adplaceholder);
        adSpace = findViewById(R.id.space);

        if (AdConfig.isAdEnabled(this)) {
            if (AdConfig.useFacebookNativeAd) {
                nativeAd = new NativeAd(this, AdConfig.fbNativeBigId);
                nativeAd.setAdListener(new SettingAdListener(this));
                nativeAd.loadAd();
            } else {
                // Calling the failure path directly skips Facebook and goes straight to the Google
                // ad.
                onNativeAdFailed();
            }
        } else {
            // Offline, the whole ad frame is hidden and no load is started.
            adFrame.setVisibility(View.GONE);
        }

        findViewById(R.id.item_app_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SettingActivity.this, AppListActivity.class), REQUEST_APP_LIST);
            }
        });
    }

    // Facebook had no ad: its loading label goes and Google's ad takes the slot.
    public void onNativeAdFailed() {
        adLoadingView.setVisibility(View.GONE);
        AdConfig.loadGoogleNativeAd(this, AdConfig.googleNativeId, new SettingNativeAdListener(this),
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        tempBigLayout.setVisibility(View.VISIBLE);
                        nativeAdContainer.setVisibility(View.VISIBLE);
                        adSpace.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the user chose to restart, so the changed app set takes effect now.
        if (requestCode == REQUEST_APP_LIST && resultCode == Activity.RESULT_OK && VpnManager.instance.isVpnActive()) {
            // The reconnect runs in the pool, not on the UI thread; any other result, or a VPN
            // that is down, does nothing here.
            ThreadPool.getInstance().executor.submit(new ConnectTask(this));
        }
    }
}
