package app.ads;

import android.util.Log;

import com.syravel.freevpn.vpnproxymaster.activity.New_next_acti;

import adrequest.AdListenerCallback;

public class NewNextBannerListener extends AdListenerCallback {
    /**
     * The activity argument is not stored; both callbacks below only write to the log.
     */
    public NewNextBannerListener(New_next_acti newNextActi) {
    }

    @Override
    public void onBannerLoaded() {
        Log.d(">>>>fi----", "banner loaded success ");
    }

    @Override
    public void onBannerFailed(int err) {
        Log.d(">>>>fi----", "banner faild  - " + err);
    }
}
