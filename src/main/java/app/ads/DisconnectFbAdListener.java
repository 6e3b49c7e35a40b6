/*
 * Renders a Facebook native ad on the disconnect info screen and falls back to a Google native ad
 * on error. On load it reveals the ad area and checks that the callback's ad is the activity's
 * current facebookNativeAd. It then inflates the big native layout, sizes the media view to a
 * fifth of the screen height, copies the ad's texts into the layout and registers the title and
 * button for clicks. The activity owns the ad object; this listener reads it but never replaces
 * it.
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
import com.syravel.freevpn.vpnproxymaster.activity.DisconnectInfoActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class DisconnectFbAdListener implements NativeAdListener {

    private final DisconnectInfoActivity activity;

    public DisconnectFbAdListener(DisconnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("DisconnectInfoActivity", "home page ad Loaded.");
        // These visibility changes run before the identity check below, so they take effect even
        // when the callback is for a different ad.
        activity.spaceText.setVisibility(View.GONE);
        activity.bigLayout.setVisibility(View.VISIBLE);
        activity.facebookAdContainer.setVisibility(View.VISIBLE);

        // Returns without drawing when the activity holds no ad or holds a different one, so a
        // callback for an ad the activity no longer holds draws nothing.
        if (activity.facebookNativeAd == null || activity.facebookNativeAd != ad) {
            return;
        }

        // Unregister last ad
        activity.facebookNativeAd.unregisterView();


        // attachToRoot false lets the inflater use the container's layout params; the view is then
        // added explicitly.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.ads_native_fb_big, activity.facebookAdContainer, false);
        activity.facebookAdContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.facebookNativeAd,
                activity.facebookAdContainer);
        // Clearing before adding leaves a single options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        ViewGroup.LayoutParams params = nativeAdMedia.getLayoutParams();
        int screenHeight = SplashActivity.screenHeight;
        // Integer division of the height stored by SplashActivity: a 1920 px screen gives 384 px,
        // and 1921 px also gives 384.
        params.height = screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(params);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.facebookNativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.facebookNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.facebookNativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space, so the layout does not shift when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(
                activity.facebookNativeAd.hasCallToAction() ? View.VISIBLE :
                        View.INVISIBLE);
        nativeAdCallToAction.setText(activity.facebookNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.facebookNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.facebookNativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("DisconnectInfoActivity", "home page ad clicked.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("DisconnectInfoActivity", "ad error display");
        // Any load error switches to the activity's Google native ad path; the error details are
        // not used.
        activity.loadGoogleNativeAd();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("DisconnectInfoActivity", "media ad displayed.");
    }
}
