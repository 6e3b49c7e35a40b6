/*
 * Pool job that asks the VpnManager singleton to connect; before VpnManager.init has run it does
 * nothing.
 */
package tasks;

import android.content.Context;

import vpn.VpnManager;

public class ConnectTask implements Runnable {

    private final Context context;

    public ConnectTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        VpnManager manager = VpnManager.instance;
        if (manager != null) {
            manager.connect();
        }
    }
}
