// Stand-in for the Mobile Ads SDK's native-ad listener wrapper: just holds the app's listener.
package adinternal;

import nativead.InterstitialAdHolder;

public class NativeAdListenerWrapper {
    public final InterstitialAdHolder.NativeAdDataListener listener;

    public NativeAdListenerWrapper(InterstitialAdHolder.NativeAdDataListener listener) {
        this.listener = listener;
    }
}
