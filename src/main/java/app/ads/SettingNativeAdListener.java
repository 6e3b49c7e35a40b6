/*
 * Shows a Google unified native ad in the settings screen's native ad container once it loads. The
 * callback destroys any previous ad and keeps the new one in activity.googleNativeAd. It inflates
 * the big Google layout, sizes its media view from the screen height and fills the headline, body,
 * call to action and icon. The finished view then replaces the container's contents.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.freevpn.vpnproxymaster.R;
import com.syravel.freevpn.vpnproxymaster.activity.SettingActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import adimpl.NativeAdImpl;

//native google ad
public final class SettingNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final SettingActivity activity;

    public SettingNativeAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
        activity.tempBigLayout.setVisibility(View.VISIBLE);
        // Destroying the old ad before the field is replaced releases it, so only the latest ad is
        // kept.
        if (activity.googleNativeAd != null)
            activity.googleNativeAd.destroy();
        activity.googleNativeAd = googleNativeAd;
        // Only while the container is still GONE, as before the first ad, is it shown and
        // tempBigLayout hidden; later loads leave tempBigLayout VISIBLE.
        if (activity.nativeAdContainer.getVisibility() == View.GONE) {
            activity.nativeAdContainer.setVisibility(View.VISIBLE);
            activity.tempBigLayout.setVisibility(View.GONE);
        }
        activity.adSpace.setVisibility(View.GONE);
        // No parent is passed because the view is attached to the container at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ads_native_google_big, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));


        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        int screenHeight = SplashActivity.screenHeight;
        // A fifth of the screen height with integer division, for example 1920 px gives 384 px.
        params.height = screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // populate the ad view with the ad components
        if (((NativeAdImpl) googleNativeAd).icon == null) {
            // The icon is read through a NativeAdImpl cast, so the ad must be of that type; with
            // no icon, GONE frees its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((NativeAdImpl) googleNativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(googleNativeAd.getHeadline());
        if (googleNativeAd.getBody() == null) {
            // Body and call to action use INVISIBLE when missing, keeping their place in the
            // layout.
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
        // Binds the ad to the asset views set above, so it must follow them.
        adView.setNativeAd(googleNativeAd);

        // Clearing first leaves only this ad's view in the container.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(adView);
    }
}
