// Stand-in for the Mobile Ads SDK's interstitial: no network; serves only ads from its own inventory and
// shows them like the app-open stand-in.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayDeque;

import s3.e_2;
import t3.a_2;

public class InterstitialAd extends a_2 {
    // Separate from the app-open inventory so each ad type is stocked on its own.
    public static final ArrayDeque<InterstitialAd> inventory = new ArrayDeque<>();

    public InterstitialAd(String headline) {
        super(headline);
    }

    public static void load(Context context, String adUnitId, e_2 request, a_2.a_3 callback) {
        deliver(inventory.poll(), callback);
    }
}
