/*
 * Holds process-wide ad settings as mutable statics and two helpers that start ad loads. Every
 * request is gated on isAdEnabled, which is true only when a network is connected. The ids and
 * flags are read when each request is made, so values set by remote config apply to loads started
 * afterwards. loadGoogleNativeAd wires a caller's render and failure callbacks into the Google
 * native loader. loadBanner adds a fresh AdView to a container and loads it.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import adinternal.AdListenerWrapper;
import adinternal.AdLoaderBuilder;
import adinternal.AdOptions;
import adinternal.AdsSdk;
import adinternal.NativeAdListenerWrapper;
import adinternal.NativeAdLoader;
import adlog.AdLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Ad settings shared by every screen: the ids and flags FirebaseConfigListener fills from remote
 * config, and the network check that decides whether ads are asked for at all.
 */
public class AdConfig {

    // Splash state: AppOpenManager copies splashActive at each process pause and shows no app-open
    // ad over the splash's own.
    public static boolean splashActive = false;
    public static boolean splashWasActive = false;

    // Set once the rating dialog was cancelled, so it is not offered again in this run.
    public static boolean rateDismissed = false;

    // Ad ids stay empty until remote config fills them (only with Override_idremot set).
    public static String appOpenAdId = "";
    public static String googleInterId = "";
    public static String googleNativeBannerId = "";
    public static String googleNativeId = "";
    public static String googleNativeExitId = "";
    public static String googleBannerId = "";
    public static String googleBannerBigId = "";
    public static String fbNativeBannerId = "";
    public static String fbNativeBigId = "";
    public static String fbNativeExitId = "";

    public static String random = "";
    public static boolean exitInterEnabled = false;
    public static boolean nativeEnabled = false;
    public static boolean exitNativeEnabled = false;
    public static boolean nativeBannerEnabled = false;

    // Facebook is asked first; its error callback hands the slot to Google.
    public static boolean useFacebookBanner = true;
    public static boolean useFacebookNativeAd = true;

    /**
     * Returns false when there is no ConnectivityManager, no active network, or an active network
     * that is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Ads are only requested when they can be fetched.
    public static boolean isAdEnabled(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Loads a Google native ad as DisconnectInfoActivity does: the listener renders it, onFailed
     * runs when none could be loaded.
     */
    public static void loadGoogleNativeAd(Activity activity, String adUnitId,
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener, AdListener onFailed) {
        // A new loader is built for every call, so nothing is reused between requests from
        // different screens.
        NativeAdLoader adLoader = new AdLoaderBuilder(AdsSdk.instance.adsProvider, activity, adUnitId,
                new AdOptions()).createAdLoader(activity, false);
        try {
            adLoader.setNativeAdListener(new NativeAdListenerWrapper(listener));
            adLoader.setAdListener(new AdListenerWrapper(onFailed));
            // Both listeners are attached before the request is sent, so this request's result
            // reaches them.
            new AdLoader(activity, adLoader.build()).loadAd(new AdRequest.Builder().build());
        } catch (RemoteException re) {
            // If any of these calls throws, the failure is only logged. This method does not run
            // onFailed, so the caller's fallback layout stays as it was.
            AdLog.error("Failed to load google native ad", re);
        }
    }

    // A Google banner into container, for the screens that show one.
    public static void loadBanner(Activity activity, ViewGroup container, String adUnitId, AdListener listener) {
        // Offline, nothing is added: the container stays empty and the listener hears nothing from
        // this call.
        if (!isAdEnabled(activity)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        // Each call adds another AdView, so calling twice on one container puts two banners in it.
        container.addView(adView);
        // The listener is set before loadAd, so it receives this load's callbacks.
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
