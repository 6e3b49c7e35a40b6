/*
 * Shows a Facebook Audience Network native banner on the app list screen and falls back to a
 * Google native banner when loading fails. The listener keeps the activity and the banner it was
 * built for. On load it hides the Google container and the hint, then inflates a banner layout
 * into the activity's banner container. It fills that layout from the ad and registers it for
 * clicks. On error it calls the activity's Google loader instead.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravel.freevpn.vpnproxymaster.R;
import com.syravel.freevpn.vpnproxymaster.activity.AppListActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class AppListFbAdListener implements NativeAdListener {
    private final AppListActivity activity;
    /**
     * The banner this listener renders; onAdLoaded reads from this field, not from the ad passed
     * to the callback.
     */
    private final NativeBannerAd ad;

    public AppListFbAdListener(AppListActivity activity, NativeBannerAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("AppListActivity",
                " activity ad loaded.");
        activity.googleAdContainer.setVisibility(View.GONE);
        activity.facebookBannerHint.setVisibility(View.GONE);
        activity.facebookBannerContainer.setVisibility(View.VISIBLE);
        // Detaches the ad from any view it was registered with before, so the registration at the
        // end of this method is the only one in force.
        this.ad.unregisterView();
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.layout_facebook_native_banner, activity.facebookBannerContainer,
                        false);
        // Inflated with attachToRoot false so the container's layout params are applied, then
        // added explicitly here.
        activity.facebookBannerContainer.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity,
                this.ad, activity.facebookBannerContainer);
        // Clearing the slot first keeps exactly one options view in it, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(this.ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                this.ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(this.ad.getAdvertiserName());
        nativeAdSocialContext.setText(this.ad.getAdSocialContext());
        sponsoredLabel.setText(this.ad.getSponsoredTranslation());

        // Only the title and the call-to-action button go in this list, so only they are
        // registered as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        this.ad.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("AppListActivity",
                " activity ad clicked.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("AppListActivity", " ad error display.");
        // Any error switches to the Google native banner; neither the ad nor adError is inspected.
        activity.loadGoogleNativeBanner();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("AppListActivity",
                " ad media downloded.");
    }
}
