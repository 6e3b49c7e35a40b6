/*
 * Renders a Facebook native ad on the home screen and falls back to a Google native ad on error.
 * On load it reveals the ad area and checks that the callback's ad is the activity's current
 * nativeAd. It then inflates the big native layout, sizes the media view to a fifth of the screen
 * height, copies the ad's texts into the layout and registers the title and button for clicks. The
 * activity owns the ad object; this listener only reads it.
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
import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class MainFbAdListener implements NativeAdListener {

    private final MainActivity activity;

    public MainFbAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("MainActivity", "home page ad Loaded.");
        // These visibility changes run before the identity check below, so they apply even to a
        // callback for a different ad.
        activity.spaceText.setVisibility(View.GONE);
        activity.tempBigLayout.setVisibility(View.VISIBLE);
        activity.nativeAdContainer.setVisibility(View.VISIBLE);

        // Returns without drawing when the activity holds no ad or holds a different one, so a
        // callback for an ad it no longer holds draws nothing.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }

        // Unregister last ad
        activity.nativeAd.unregisterView();


        // attachToRoot false uses the container's layout params without attaching; the view is
        // added on the next line.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.ads_native_fb_big, activity.nativeAdContainer, false);
        activity.nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd,
                activity.nativeAdContainer);
        // Clearing first keeps a single options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        ViewGroup.LayoutParams params = nativeAdMedia.getLayoutParams();
        int screenHeight = SplashActivity.screenHeight;
        // Integer division of the height saved by SplashActivity, for example 1280 px gives 256
        // px.
        params.height = screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(params);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's slot, so the layout does not move when there is no call to
        // action.
        nativeAdCallToAction.setVisibility(
                activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("MainActivity", "home page ad clicked.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("MainActivity", "ad error display");
        // Any error hands over to the activity's Google native ad loader; the error itself is not
        // examined.
        activity.loadGoogleNativeAd();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("MainActivity", "media ad displayed.");
    }
}
