/*
 * Shows a summary of the last VPN session after a disconnect: country, flag, server id, session
 * time and speeds, read from the mypref_server preferences with placeholder defaults. When ads are
 * on, a large native ad from Facebook or Google is loaded into the upper area. On a random one in
 * five openings, a rating dialog may replace the entry interstitial. Back presses go through an
 * interstitial, and onAdClosed finishes the navigation once it closes.
 */
package com.syravel.freevpn.vpnproxymaster.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import com.syravel.freevpn.vpnproxymaster.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.ads.DisconnectFbAdListener;
import app.ads.DisconnectNativeAdListener;
import app.ads.DismissClickListener;
import app.ads.RateClickListener;
import app.ads.RatingChangeListener;

import ads.AdConfig;
import ads.DialogHelper;

import store.AppPrefs;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import adlog.AdLog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import adinternal.AdListenerWrapper;
import adinternal.AdLoaderBuilder;
import adinternal.AdOptions;
import adinternal.AdsSdk;
import adinternal.NativeAdListenerWrapper;
import adinternal.NativeAdLoader;

public class DisconnectInfoActivity extends AppCompatActivity implements DialogHelper.Listener{
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageView backButton;
    public TextView countryNameText,downloadText,uploadText, timeText, countryIdText, spaceText;
    public SharedPreferences mPref;

    public String countryName, downloadSpeed, uploadSpeed, flagCode, serverId, serverTime;
    public ImageView flagImage;

    public UnifiedNativeAd googleNativeAd;

    public FrameLayout bigLayout, adPlaceholder;
    public NativeAdLayout facebookAdContainer;
    public Space spacer;


    public NativeAd facebookNativeAd;

    @Override
    public void onAdClosed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disconnect_info);

        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackElements[i].toString());

        }

        Log.d(">>>>---", "Disconnect Info Activity oncreat == ");

        MainActivity.firebaseAnalytics.logEvent("Disconnect_info_act_oncreat", MainActivity.analyticsParams);

        bigLayout = findViewById(R.id.lytTempBig1);
        spacer = findViewById(R.id.space1);
        facebookAdContainer = findViewById(R.id.native_ad_container1);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);
        spaceText = findViewById(R.id.tvSpace);
        Log.e("kkk...", ".......................space....................." + spacer);
        // Sets the spacer to one fifth of the screen height stored by SplashActivity, using
        // integer division: 1920 px gives 384 px.
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        int screenSpace = SplashActivity.screenHeight;
        params.height = screenSpace / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);

        if (AdConfig.isAdEnabled(this )){

            // Only one network is used: DisconnectFbAdListener receives the Facebook ad's
            // callbacks, and the Google loader below runs otherwise.
            if (AdConfig.useFacebookNativeAd) {
                facebookNativeAd = new NativeAd(this, AdConfig.fbNativeBigId);
                facebookNativeAd.loadAd();
                facebookNativeAd.setAdListener(new DisconnectFbAdListener(this));
            }else{
                loadGoogleNativeAd();
            }

        } else {
            bigLayout.setVisibility(View.GONE);
        }


        // The defaults cover a missing session, and the flag default Select Country also serves as
        // the marker checked below.
        mPref = getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
        countryName = mPref.getString("s_country", "Select Country");
        downloadSpeed = mPref.getString("s_download", "00 kb/s");
        uploadSpeed = mPref.getString("s_upload", "00 kb/s");
        flagCode = mPref.getString("s_flag", "Select Country");
        serverId = mPref.getString("s_id", "");
        serverTime = mPref.getString("s_time", "00:00:00");


        countryNameText = (TextView) findViewById(R.id.txt_country_name);
        countryIdText = (TextView) findViewById(R.id.txt_country_id);
        timeText = (TextView) findViewById(R.id.txt_time);
        downloadText = (TextView) findViewById(R.id.txt_down1);
        uploadText = (TextView) findViewById(R.id.txt_upload1);
        flagImage = (ImageView) findViewById(R.id.flag_img);
        backButton = (ImageView) findViewById(R.id.toolbar_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The placeholder flag code shows a generic server icon. Any other code is looked up as a
        // drawable named flag_ plus the code, so us gives flag_us; getIdentifier returns 0 when no
        // such drawable exists.
        if (flagCode.equals("Select Country")) {
            flagImage.setImageResource(R.drawable.o_servers_ic);

        } else {
            int imageResId = getResources().getIdentifier("flag_" + flagCode, "drawable", getApplicationContext().getPackageName());
            flagImage.setImageResource(imageResId);
        }
        countryNameText.setText(countryName);
        downloadText.setText(downloadSpeed);
        uploadText.setText(uploadSpeed);
        timeText.setText(serverTime);
        countryIdText.setText(serverId);

        Random rndm = new Random();
        int rad = rndm.nextInt(5);

        Log.d(">>>>rrrrr", "==random=" + rad);


        SharedPreferences mPref1=getSharedPreferences("mypref", Context.MODE_PRIVATE);


        // On about one in five openings, offer the rate dialog unless it was already handled
        if(rad==0){

            Log.d(">>>>rrrrr", "=random rat value ==  "+ rad);
            Log.d(">>>>rrrrr", "==rate_pref = " + mPref1.getBoolean("rate_pref",false));
            // The rating dialog is skipped once rate_pref is true in mypref, or once
            // AdConfig.rateDismissed is set.
            if(!mPref1.getBoolean("rate_pref",false)){
                Log.d(">>>>rrrrr", "===getBoolean "+mPref1.getBoolean("rate_pref",false));
                Log.d(">>>>rrrrr", "=rate== ratig val 00 - "+AdConfig.rateDismissed);
                if (!AdConfig.rateDismissed) {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.rate_dialog);
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    // This editor is handed to RateClickListener for the rate button.
                    SharedPreferences prefs = getSharedPreferences("mypref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    // Because the dialog is not cancelable, back presses and outside touches don't
                    // close it; only its own buttons do.
                    dialog.setCancelable(false);

                    dialog.show();
                    Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
                    Button btn_rate = (Button) dialog.findViewById(R.id.btn_ratenow);
                    RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rate_bar);

                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener());
                    btn_cancel.setOnClickListener(new DismissClickListener(dialog));
                    btn_rate.setOnClickListener(new RateClickListener(editor, this, dialog));
                    // Returning here skips the entry interstitial, so the rating dialog and the ad
                    // never open together.
                    return;
                }
                Log.d(">>>>rrrrr", "==else = -- 01");
            } else {
                Log.d(">>>>rrrrr", "==else = -- 02");
            }

        } else {
            Log.d(">>>>rrrrr", "==else = -- 03");
        }


        // Reached only when the rating dialog was not shown.
        DialogHelper.showInterstitialAd(this, "disconAct", false, this);
    }

    /**
     * Uses the same loader steps as the app list banner. DisconnectNativeAdListener handles a
     * loaded ad, and a failure makes the big layout, placeholder and spacer visible.
     */
    public final void loadGoogleNativeAd(){
        String adUnitId = AdConfig.googleNativeId;

        AppPrefs.checkNotNull(this, "context cannot be null");
        AdLoaderBuilder builder = new AdLoaderBuilder(AdsSdk.instance.adsProvider, this, adUnitId, new AdOptions());

        NativeAdLoader adLoader = builder.createAdLoader(this, false);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdDataListener =  new DisconnectNativeAdListener(this);

        try {
            adLoader.setNativeAdListener(new NativeAdListenerWrapper(nativeAdDataListener));
        } catch (RemoteException re) {
            AdLog.error("Failed to add google native ad listener", re);
        }

        AdListener adListener =  new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                bigLayout.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.VISIBLE);
                spacer.setVisibility(View.VISIBLE);
            }
        };

        try {
            adLoader.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException re) {
            AdLog.error("Failed to set AdListener.", re);
        }

        // Stays null when build() throws, and that case skips the request below.
        AdLoader loaderHelper = null;
        try {
            loaderHelper = new AdLoader(this, adLoader.build());
        } catch (RemoteException re) {
            AdLog.warn("Failed to build AdLoader.", re);
        }

        // Load the Ad, unless the loader could not be built.
        if (loaderHelper != null) {
            loaderHelper.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        DialogHelper.showInterstitialAd(this, "disconAct", true, this);

    }

}
