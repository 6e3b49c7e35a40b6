// Stand-in for the Audience Network SDK's native ad: binds to a layout with media and icon views.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    // The media and icon views stay empty: there is nothing downloaded to put in them.
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView,
            List<View> clickableViews) {
        register(adView, clickableViews);
    }
}
