// Stand-in for the Mobile Ads SDK's banner view: no network; a banner is a text from its inventory.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayDeque;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdView extends FrameLayout {
    // Banner texts a test or run has made available; empty means "no fill".
    public static final ArrayDeque<String> inventory = new ArrayDeque<>();

    private String adUnitId; // kept only so the setter has somewhere to put it
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Takes the banner now, answers later; the listener is read at that time.
    public void loadAd(AdRequest request) {
        // No ad size or ad unit ID is checked here, unlike the Mobile Ads SDK, which throws
        // IllegalStateException when either is unset.
        String text = inventory.poll();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (text != null) {
                removeAllViews();
                TextView banner = new TextView(getContext());
                banner.setText(text);
                addView(banner);
                if (listener != null) listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }
}
