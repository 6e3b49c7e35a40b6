// Stand-in for the Mobile Ads SDK's process-wide singleton: holds the native ads this stand-in can serve.
package adinternal;

import java.util.ArrayDeque;

import adimpl.NativeAdImpl;

public class AdsSdk {
    public static final AdsSdk instance = new AdsSdk();

    // Native inventory; empty means "no fill".
    public final ArrayDeque<NativeAdImpl> adsProvider = new ArrayDeque<>();

    private AdsSdk() {
    }
}
