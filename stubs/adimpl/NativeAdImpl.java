// Stand-in for the Mobile Ads SDK's native ad implementation: fixed texts and an optional icon, made
// locally instead of downloaded.
package adimpl;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdImpl extends UnifiedNativeAd {
    public String headline, body, callToAction;
    public Image icon; // null when the ad has no icon, which callers check
    public boolean destroyed;

    public NativeAdImpl(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
    }

    @Override
    public String getHeadline() { return headline; }

    @Override
    public String getBody() { return body; }

    @Override
    public String getCallToAction() { return callToAction; }

    // Only recorded, so a test can see that a replaced ad was released.
    @Override
    public void destroy() {
        destroyed = true;
    }

    /**
     * A plain holder of a drawable, unlike the SDK's NativeAd.Image, which also gives a URI and a
     * scale.
     */
    public static class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
