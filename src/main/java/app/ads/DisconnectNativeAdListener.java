/*
 * Fills the disconnect screen's placeholder with a Google unified native ad once it loads. The
 * callback destroys any ad the activity held before and stores the new one in
 * activity.googleNativeAd. It builds the big Google native layout, sizes its media view from the
 * screen height and copies the headline, body, call to action and icon into it. The finished view
 * replaces whatever the placeholder contained.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.freevpn.vpnproxymaster.R;
import com.syravel.freevpn.vpnproxymaster.activity.DisconnectInfoActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import adimpl.NativeAdImpl;

//native google ad
public final class DisconnectNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final DisconnectInfoActivity activity;

    public DisconnectNativeAdListener(DisconnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
        activity.bigLayout.setVisibility(View.VISIBLE);
        // Destroying the previous ad before the field is overwritten releases it, so the activity
        // holds only the latest ad.
        if (activity.googleNativeAd != null)
            activity.googleNativeAd.destroy();
        activity.googleNativeAd = googleNativeAd;
        // Only while the placeholder is still GONE, as before the first ad, is it shown and
        // bigLayout hidden again; later ads leave bigLayout VISIBLE as set above.
        if (activity.adPlaceholder.getVisibility() == View.GONE) {
            activity.adPlaceholder.setVisibility(View.VISIBLE);
            activity.bigLayout.setVisibility(View.GONE);
        }
        activity.spacer.setVisibility(View.GONE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ads_native_google_big, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));


        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        int screenHeight = SplashActivity.screenHeight;
        // A fifth of the screen height, using integer division: 2000 px gives 400 px.
        params.height = screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // populate the ad view with the ad components
        if (((NativeAdImpl) googleNativeAd).icon == null) {
            // The icon is read through a NativeAdImpl cast, so the loaded ad must be of that type;
            // with no icon, GONE collapses the icon's space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((NativeAdImpl) googleNativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(googleNativeAd.getHeadline());
        if (googleNativeAd.getBody() == null) {
            // A missing body or call to action uses INVISIBLE, which keeps its space, unlike the
            // icon.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(googleNativeAd.getBody());
        }
        if (googleNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(googleNativeAd.getCallToAction());
        }
        // Binds the ad to the asset views assigned above, so it has to come after them.
        adView.setNativeAd(googleNativeAd);


        // Removing old children first leaves only this ad's view in the placeholder.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
