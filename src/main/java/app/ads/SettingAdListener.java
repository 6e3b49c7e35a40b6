/*
 * Listens for a native ad requested by the settings screen. Once the ad loads, it reveals the ad
 * container, inflates a big native layout into the activity's nativeAdLayout, and binds the ad's
 * text, icon, media and choices view to it. An error hands control back to the activity through
 * onNativeAdFailed. The activity's nativeAd field must hold the same object that loaded; otherwise
 * binding is skipped.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravel.freevpn.vpnproxymaster.R;
import com.syravel.freevpn.vpnproxymaster.activity.SettingActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class SettingAdListener implements NativeAdListener {

    public final SettingActivity activity;

    public SettingAdListener(SettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("SettingActivity", "media ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("SettingActivity", "ad error display");
        // The activity decides what to show instead; this listener only reports the failure.
        activity.onNativeAdFailed();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("SettingActivity", "home page ad Loaded.");
        // These visibility changes happen before the identity check below, so they apply to any
        // loaded ad.
        activity.adLoadingView.setVisibility(View.GONE);
        activity.adFrame.setVisibility(View.VISIBLE);
        activity.nativeAdLayout.setVisibility(View.VISIBLE);

        NativeAd nativeAd = activity.nativeAd;

        // Reference comparison: a callback for an ad other than the one the activity now holds is
        // dropped, as is any callback after nativeAd became null.
        if (nativeAd == null || (nativeAd != ad)) {
            return;
        }

        // Release views previously registered for this ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout  adView   = (LinearLayout) inflater.inflate(R.layout.ads_native_fb_big, activity.nativeAdLayout, false);
        // Inflating with attachToRoot false returns the new LinearLayout itself, which is then
        // added explicitly.
        activity.nativeAdLayout.addView(adView);

        // Create native UI using the ad metadata.
        final LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The choices container is cleared before the AdOptionsView is put at index 0, so it holds
        // only this view.
        final AdOptionsView adOptionsView     = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        AdIconView       nativeAdIcon          = adView.findViewById(R.id.native_ad_icon);
        TextView         nativeAdTitle         = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView     nativeAdMedia         = adView.findViewById(R.id.native_ad_media);

        ViewGroup.LayoutParams params = nativeAdMedia.getLayoutParams();
        // Media height is a fifth of the screen height saved by the splash screen; for a
        // 2000-pixel screen, it is 400 pixels.
        params.height = SplashActivity.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(params);

        TextView         nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView         nativeAdBody          = adView.findViewById(R.id.native_ad_body);
        TextView         sponsoredLabel        = adView.findViewById(R.id.native_ad_sponsored_label);
        Button           nativeAdCallToAction  = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action, the button becomes INVISIBLE rather than GONE, so the layout
        // keeps its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and button are clickable; the media and icon views are passed to
        // registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title, CTA button, and Icon.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("SettingActivity", "home page ad clicked.");
    }
}
