/*
 * Hides the services screen's loading view once a Google banner ad has loaded; a failed load does
 * nothing, so the loading view stays as it was.
 */
package app.ads;

import android.view.View;

import com.syravel.freevpn.vpnproxymaster.activity.ServicesActivity;

import com.google.android.gms.ads.AdListener;

public class ServicesBannerListener extends AdListener {
    private final ServicesActivity activity;

    public ServicesBannerListener(ServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(int err) {
    }
}
