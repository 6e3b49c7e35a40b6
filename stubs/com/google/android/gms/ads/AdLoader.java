// Stand-in for the Mobile Ads SDK's native ad loader: no network; serves the loader's inventory.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adimpl.NativeAdImpl;
import adinternal.NativeAdLoader;

public class AdLoader {
    private final NativeAdLoader loader;

    public AdLoader(Context context, NativeAdLoader loader) {
        this.loader = loader;
    }

    // Takes the ad now, answers later; listeners are read at that time and may be missing.
    public void loadAd(AdRequest request) {
        NativeAdImpl ad = loader.provider.poll();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                if (loader.nativeAdListener != null) loader.nativeAdListener.listener.onUnifiedNativeAdLoaded(ad);
            } else if (loader.adListener != null) {
                loader.adListener.callback.onAdFailedToLoad(3);
            }
        });
    }
}
