// Stand-in for the Mobile Ads SDK's ad listener (shrunk name AdListenerCallback): no-op hooks callers override.
package adrequest;

public abstract class AdListenerCallback {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onBannerLoaded() {
    }

    public void onBannerFailed(int errorCode) {
    }
}
