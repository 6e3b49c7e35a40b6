/*
 * Loads and shows one Google interstitial on request and tells the caller when the screen may move
 * on. showInterstitialAd first checks the network, whether an ad is already up and the minimum gap
 * since the last one; if any check fails it ends at once. Otherwise a main-thread timeout and the
 * SDK load race each other, and a shared flag lets only the first of them decide the outcome. The
 * statics dialogShown and lastShownAt carry state between calls, so the gap and the one-at-a-time
 * rule hold across screens.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the Google interstitial between screens. SplashActivity resets its statics and
 * FirebaseConfigListener fills the count-down and the gap from remote config.
 */
public class DialogHelper {

    // How long a load may take before it is given up, in ms.
    public static int timeoutMs = 30000;
    public static boolean dismissOnTouch = false;
    // True while an interstitial is on screen.
    public static boolean dialogShown = false;
    public static int interCountDownTimer = 0;
    // Seconds that must pass after an interstitial before the next one is shown.
    public static int interShowGap = 0;
    public static long lastShownAt = 0;

    public interface Listener {
        void onAdClosed();
    }

    /**
     * With leaving true, listener.onAdClosed runs once the ad is closed, or as soon as it is known
     * that none is shown; with leaving false the listener is never called.
     */
    public static void showInterstitialAd(final Activity activity, String place, final boolean leaving,
            final Listener listener) {
        Log.d("DialogHelper", "interstitial asked for " + place);
        // For example, with interShowGap 30 and the last ad shown 10 s ago, 10000 is less than
        // 30000 ms, so no ad is loaded. While lastShownAt is still 0, the elapsed time is the
        // whole clock value, so the first request passes the gap test. The 1000L makes the product
        // long, so a large gap cannot overflow.
        if (!AdConfig.isAdEnabled(activity) || dialogShown
                || System.currentTimeMillis() - lastShownAt < interShowGap * 1000L) {
            closed(leaving, listener);
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // A one-element array because the anonymous callbacks below can only capture effectively
        // final locals, yet they must share and change this flag.
        final boolean[] givenUp = {false};
        final Runnable giveUp = new Runnable() {
            @Override
            public void run() {
                givenUp[0] = true;
                closed(leaving, listener);
            }
        };
        // If no load result arrives within timeoutMs (30 s by default), giveUp ends the request.
        // The flag then makes a late ad be dropped unshown, so the listener runs only once.
        handler.postDelayed(giveUp, timeoutMs);
        InterstitialAd.load(activity, AdConfig.googleInterId, new AdRequest.Builder().build(), new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (givenUp[0]) {
                    return;
                }
                // Cancelling the timeout before show keeps it from firing while the ad is up and
                // releasing the caller early.
                handler.removeCallbacks(giveUp);
                ad.show(activity, new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        dialogShown = true;
                        // The gap is measured from when the ad actually appears, not from when it
                        // was requested.
                        lastShownAt = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before closed, so a new request made from inside the listener is
                        // not refused as if an ad were still showing.
                        dialogShown = false;
                        closed(leaving, listener);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // dialogShown was never set on this path, so only the caller needs
                        // releasing.
                        closed(leaving, listener);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // After a timeout the caller has already been released, so a late failure is
                // ignored.
                if (!givenUp[0]) {
                    handler.removeCallbacks(giveUp);
                    closed(leaving, listener);
                }
            }
        });
    }

    /**
     * The listener is dereferenced only when leaving is true, so it may be null only for callers
     * that pass false.
     */
    private static void closed(boolean leaving, Listener listener) {
        if (leaving) {
            listener.onAdClosed();
        }
    }
}
