// Stand-in for the Mobile Ads SDK's native ad loader builder: passes the inventory on to the loader.
package adinternal;

import android.content.Context;

import java.util.ArrayDeque;

import adimpl.NativeAdImpl;

public class AdLoaderBuilder {
    private final ArrayDeque<NativeAdImpl> provider;

    public AdLoaderBuilder(ArrayDeque<NativeAdImpl> provider, Context context, String adUnitId,
            AdOptions options) {
        this.provider = provider;
    }

    public NativeAdLoader createAdLoader(Context context, boolean unused) {
        return new NativeAdLoader(provider);
    }
}
