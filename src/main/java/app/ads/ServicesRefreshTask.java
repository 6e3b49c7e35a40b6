/*
 * Runnable that, when run, stops the services screen's pull-to-refresh spinner by setting the
 * swipe layout's refreshing state to false.
 */
package app.ads;

import com.syravel.freevpn.vpnproxymaster.activity.ServicesActivity;

public class ServicesRefreshTask implements Runnable {
    private final ServicesActivity activity;

    public ServicesRefreshTask(ServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
