// Stand-in for the Mobile Ads SDK's native ad view: a plain container that remembers its asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;


public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView;
    public MediaView mediaView;
    public UnifiedNativeAd nativeAd; // the ad bound last, for inspection

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    // Used when inflated from layout XML.
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View v) { bodyView = v; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View v) { iconView = v; }
    public View getIconView() { return iconView; }
    public void setMediaView(MediaView v) { mediaView = v; }

    public void setNativeAd(UnifiedNativeAd ad) {
        // Only stores the ad; the SDK's view also registers its asset views for clicks and
        // impressions.
        nativeAd = ad;
    }
}
