// Stand-in for the Audience Network SDK's native ad base: no network; a load copies the texts of an ad
// taken from its inventory.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayDeque;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    // Ads a test or run has made available; empty means "no fill".
    public static final ArrayDeque<NativeAdBase> inventory = new ArrayDeque<>();

    public String advertiserName, adBodyText, adSocialContext, adCallToAction;
    public String sponsoredTranslation = "Sponsored";
    public View registeredView;

    private NativeAdListener listener;

    /**
     * Both arguments are ignored in this stub, unlike the SDK, where the placement ID selects the
     * ads to request.
     */
    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    // Takes the ad now, answers later; the listener is read then, as callers may set it after loadAd.
    public void loadAd() {
        NativeAdBase template = inventory.poll();
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener l = listener;
            if (l == null) return;
            if (template != null) {
                advertiserName = template.advertiserName;
                adBodyText = template.adBodyText;
                adSocialContext = template.adSocialContext;
                adCallToAction = template.adCallToAction;
                sponsoredTranslation = template.sponsoredTranslation;
                l.onAdLoaded(this);
            } else {
                l.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    /**
     * Only the field is cleared. Click listeners set by register stay on the views, unlike the
     * SDK, which stops handling the views.
     */
    public void unregisterView() {
        registeredView = null;
    }

    public String getAdvertiserName() { return advertiserName; }
    public String getAdBodyText() { return adBodyText; }
    public String getAdSocialContext() { return adSocialContext; }
    public boolean hasCallToAction() { return adCallToAction != null; }
    public String getAdCallToAction() { return adCallToAction; }
    public String getSponsoredTranslation() { return sponsoredTranslation; }

    // Shared by both ad kinds' registerViewForInteraction; clicks report the listener current at click time.
    protected void register(View adView, List<View> clickableViews) {
        registeredView = adView;
        if (clickableViews == null) return;
        for (View v : clickableViews) {
            v.setOnClickListener(clicked -> {
                if (listener != null) listener.onAdClicked(this);
            });
        }
    }
}
