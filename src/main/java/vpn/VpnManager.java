/*
 * init replaces the singleton and starts the service. connect and disconnect are synchronized, so
 * one never runs midway through the other. connect records the clock and this app's byte counters,
 * and disconnect turns their growth into the session length and average speeds that it saves.
 */
package vpn;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import com.signallab.lib.SignalService;
import com.signallab.lib.utils.PreferUtil;

import java.util.Locale;
import java.util.Set;

import server.ServerInfo;

/**
 * Owns the VPN connection to the selected server, through the library's SignalService. On
 * disconnect it saves the finished session for DisconnectInfoActivity.
 */
public class VpnManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static VpnManager instance;

    public final Context context;
    /**
     * Written only inside connect and disconnect; volatile so threads polling isVpnActive see the
     * latest value.
     */
    public volatile int state = STATE_IDLE;
    /**
     * Read once at the start of connect, so a selection changed meanwhile applies only to the next
     * connect.
     */
    public volatile ServerInfo serverInfo;

    /**
     * Baselines taken right after the tunnel opens; disconnect subtracts them.
     */
    private long connectedAt;
    private long rxAtConnect;
    private long txAtConnect;

    private VpnManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context, so no activity is held after it closes.
     */
    public static VpnManager init(Context context) {
        instance = new VpnManager(context.getApplicationContext());
        SignalService.start(instance.context);
        return instance;
    }

    /**
     * True while the service that init starts is running; isVpnActive instead asks whether a
     * tunnel is up.
     */
    public boolean isRunning() {
        return SignalService.isRunning();
    }

    public boolean isVpnActive() {
        return state == STATE_CONNECTED;
    }

    /**
     * Connects to serverInfo, leaving out the apps the user disabled; an open tunnel is replaced,
     * so a changed app set takes effect.
     */
    public synchronized void connect() {
        ServerInfo server = serverInfo;
        if (server == null) {
            return;
        }
        state = STATE_CONNECTING;
        if (SignalService.isConnected()) {
            SignalService.disconnect();
        }
        Set<String> disabled = PreferUtil.getSet(context, "disable_app_list", "disable_app_list");
        SignalService.connect(server.host, disabled);
        connectedAt = SystemClock.elapsedRealtime();
        rxAtConnect = uidBytes(TrafficStats.getUidRxBytes(Process.myUid()));
        txAtConnect = uidBytes(TrafficStats.getUidTxBytes(Process.myUid()));
        state = STATE_CONNECTED;
    }

    public synchronized void disconnect() {
        // Without an open tunnel nothing is saved, so the previously recorded session stays for
        // DisconnectInfoActivity.
        if (state != STATE_CONNECTED) {
            return;
        }
        SignalService.disconnect();
        // At least one second keeps the divisor nonzero: a 400 ms session counts as 1 s. Over 65
        // s, 3,328,000 bytes received is 3,250 KB, and 3,250 / 65 gives 50.
        long seconds = Math.max(1, (SystemClock.elapsedRealtime() - connectedAt) / 1000);
        long down = (uidBytes(TrafficStats.getUidRxBytes(Process.myUid())) - rxAtConnect) / 1024 / seconds;
        long up = (uidBytes(TrafficStats.getUidTxBytes(Process.myUid())) - txAtConnect) / 1024 / seconds;
        ServerInfo server = serverInfo;
        SharedPreferences.Editor editor = context.getSharedPreferences("mypref_server", Context.MODE_PRIVATE).edit();
        editor.putString("s_country", server.country);
        editor.putString("s_flag", server.flag);
        editor.putString("s_id", server.id);
        // 3,725 s formats as 01:02:05: 3725 / 3600 is 1 hour, 3725 / 60 is 62, and 62 mod 60 is 2
        // minutes, with 5 seconds left.
        editor.putString("s_time", String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
        // A negative difference is shown as 0 rather than as a minus speed.
        editor.putString("s_download", Math.max(0, down) + " kb/s");
        editor.putString("s_upload", Math.max(0, up) + " kb/s");
        editor.apply();
        // Set only after the session is in the preferences.
        state = STATE_IDLE;
    }

    // The counters answer UNSUPPORTED (-1) where the device keeps none.
    private static long uidBytes(long bytes) {
        return Math.max(0, bytes);
    }
}
