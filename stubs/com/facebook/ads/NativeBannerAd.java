// Stand-in for the Audience Network SDK's native banner ad: binds to a layout with an icon view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    // The icon view stays empty: there is nothing downloaded to put in it.
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        register(adView, clickableViews);
    }
}
