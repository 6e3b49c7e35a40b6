// Stand-in for the Mobile Ads SDK's ad listener wrapper: just holds the app's callback.
package adinternal;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public final AdListener callback;

    public AdListenerWrapper(AdListener callback) {
        this.callback = callback;
    }
}
