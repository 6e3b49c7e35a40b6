// Stand-in for the Mobile Ads SDK's load callback of full-screen ads: no-op hooks callers override.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
