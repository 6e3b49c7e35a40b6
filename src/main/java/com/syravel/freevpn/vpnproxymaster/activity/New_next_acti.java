/*
 * Shows a Google banner and a button that opens MainActivity. This screen is not finished when it
 * opens MainActivity, so Back returns to it.
 */
package com.syravel.freevpn.vpnproxymaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syravel.freevpn.vpnproxymaster.R;

import ads.AdConfig;
import app.ads.NewNextBannerListener;

/**
 * The screen after the splash: a banner and the button that opens the main screen.
 */
public class New_next_acti extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_next);
        // With no network, loadBanner adds nothing and banner_container stays empty.
        AdConfig.loadBanner(this, findViewById(R.id.banner_container), AdConfig.googleBannerId,
                new NewNextBannerListener(this));
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(New_next_acti.this, MainActivity.class));
            }
        });
    }
}
