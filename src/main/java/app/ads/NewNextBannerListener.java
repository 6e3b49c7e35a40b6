/*
 * Logs whether a Google banner ad loaded or failed, under a fixed log tag.
 */
package app.ads;

import android.util.Log;

import com.syravel.freevpn.vpnproxymaster.activity.New_next_acti;

import com.google.android.gms.ads.AdListener;

public class NewNextBannerListener extends AdListener {
    public NewNextBannerListener(New_next_acti newNextActi) {
    }

    @Override
    public void onAdLoaded() {
        Log.d(">>>>fi----", "banner loaded success ");
    }

    @Override
    public void onAdFailedToLoad(int err) {
        // err is the numeric error code the SDK passes on failure.
        Log.d(">>>>fi----", "banner faild  - " + err);
    }
}
