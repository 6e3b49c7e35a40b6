/*
 * Timer task that, on each run, posts a call to MainActivity.updateUI onto the main thread.
 */
package app.ads;

import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;

import java.util.TimerTask;

public class MainRefreshTask extends TimerTask {
    private final MainActivity activity;

    public MainRefreshTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // The timer runs on its own thread, and Android views may only be changed on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the state the VPN reached in the background.
                activity.updateUI();
            }
        });
    }
}
