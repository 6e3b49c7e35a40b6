// Stand-in for the Mobile Ads SDK's ad listener wrapper: just holds the app's callback.
package adinternal;

import adrequest.AdListenerCallback;

public class AdListenerWrapper {
    public final AdListenerCallback callback;

    public AdListenerWrapper(AdListenerCallback callback) {
        this.callback = callback;
    }
}
