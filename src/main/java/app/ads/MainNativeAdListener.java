/*
 * Shows a Google unified native ad in the home screen's placeholder once it loads. The callback
 * destroys any previous ad and stores the new one in activity.googleNativeAd. It inflates the big
 * Google layout, sizes its media view from the screen height and fills the headline, body, call to
 * action and icon. The built view then replaces the placeholder's contents.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.freevpn.vpnproxymaster.R;
import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SplashActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import adimpl.NativeAdImpl;

//native google ad
public final class MainNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
        activity.tempBigLayout.setVisibility(View.VISIBLE);
        // The old ad is destroyed before the field is overwritten, so only the newest ad is kept.
        if (activity.googleNativeAd != null)
            activity.googleNativeAd.destroy();
        activity.googleNativeAd = googleNativeAd;
        // Only while the placeholder is GONE, as before the first ad, is it shown and
        // tempBigLayout hidden; later ads leave tempBigLayout VISIBLE.
        if (activity.adPlaceholder.getVisibility() == View.GONE) {
            activity.adPlaceholder.setVisibility(View.VISIBLE);
            activity.tempBigLayout.setVisibility(View.GONE);
        }
        activity.adSpace.setVisibility(View.GONE);
        // No parent is given because the view is added to the placeholder at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ads_native_google_big, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));


        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        int screenHeight = SplashActivity.screenHeight;
        // Integer division gives a fifth of the screen height, for example 2400 px gives 480 px.
        params.height = screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // populate the ad view with the ad components
        if (((NativeAdImpl) googleNativeAd).icon == null) {
            // The icon is read through a NativeAdImpl cast, so the ad must be of that type; with
            // no icon, GONE removes its space entirely.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((NativeAdImpl) googleNativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(googleNativeAd.getHeadline());
        if (googleNativeAd.getBody() == null) {
            // A missing body or call to action is hidden with INVISIBLE, so its space in the
            // layout stays.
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
        // Binds the ad to the asset views assigned above, so it must come after them.
        adView.setNativeAd(googleNativeAd);

        // Clearing first means the placeholder holds only this ad's view.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
