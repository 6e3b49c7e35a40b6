// Stand-in for the Mobile Ads SDK's ad listener: no-op hooks callers override.
package com.google.android.gms.ads;

/**
 * Only two hooks here. The SDK's AdListener also has onAdOpened, onAdClosed and onAdClicked.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
