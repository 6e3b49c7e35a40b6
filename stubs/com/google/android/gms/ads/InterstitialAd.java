// Stand-in for the Mobile Ads SDK's interstitial: no network; serves only ads from its own inventory and
// shows them like the app-open stand-in.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayDeque;

/**
 * A subclass of AppOpenAd here. In the SDK the two are unrelated.
 */
public class InterstitialAd extends AppOpenAd {
    // Separate from the app-open inventory so each ad type is stocked on its own.
    public static final ArrayDeque<InterstitialAd> inventory = new ArrayDeque<>();

    public InterstitialAd(String headline) {
        super(headline);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        deliver(inventory.poll(), callback);
    }
}
