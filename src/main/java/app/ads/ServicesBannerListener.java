package app.ads;

import android.view.View;

import com.syravel.freevpn.vpnproxymaster.activity.ServicesActivity;

import adrequest.AdListenerCallback;

public class ServicesBannerListener extends AdListenerCallback {
    private final ServicesActivity activity;

    public ServicesBannerListener(ServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded() {
        // The loading view is hidden only on success; after a failure it stays as it was.
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBannerFailed(int err) {
    }
}
