// Stand-in for the Mobile Ads SDK's unified native ad (shrunk name InterstitialAdHolder): just the asset
// getters the app reads.
package nativead;

public abstract class InterstitialAdHolder {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    // Called with each loaded native ad.
    public interface NativeAdDataListener {
        void showNativeAd(InterstitialAdHolder ad);
    }
}
