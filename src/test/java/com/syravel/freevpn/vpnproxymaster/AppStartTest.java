/*
 * Robolectric tests of application start and terminate, of AppContext's message handler, and of
 * the app-open ad on returning to the foreground. Messages go through send, which idles the main
 * looper so the handler has run before the asserts; what 0 asks for a ping of the selected server
 * and what 1 for a connect.
 */
package com.syravel.freevpn.vpnproxymaster;

import static com.syravel.freevpn.vpnproxymaster.TestSupport.idle;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.signallab.lib.SignalService;
import com.signallab.lib.utils.model.AppInfo;
import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.activity.New_next_acti;
import com.syravel.freevpn.vpnproxymaster.app.AppContext;
import com.syravel.freevpn.vpnproxymaster.model.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.ExecutorService;

import ads.AdConfig;
import app.defaults.FalseValueProvider;
import base.AppState;
import server.ServerInfo;
import store.DataCache;
import tasks.ThreadPool;
import vpn.VpnManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpAnalyticsStateVpnAndServers() {
        AppContext app = (AppContext) TestSupport.start();
        assertNotNull(MainActivity.firebaseAnalytics);
        // The context is set on InitThread, so it is awaited rather than asserted at once.
        waitFor(() -> AppState.sContext == app);
        assertTrue(VpnManager.instance.isRunning());
        // Four servers come from the bundled list, and the first becomes the selection because
        // none was set.
        assertEquals(4, DataCache.getInstance().entries.size());
        assertSame(DataCache.getInstance().entries.get(0), VpnManager.instance.serverInfo);
        assertEquals(Boolean.FALSE, FalseValueProvider.instance.get());
    }

    @Test
    public void pingMessageMeasuresOnlyAnUnmeasuredServer() throws Exception {
        TestSupport.start();
        Activity activity = created();
        ServerInfo server = new ServerInfo("t", "Test", "us", "localhost");
        VpnManager.instance.serverInfo = server;
        // localhost answers, so the unmeasured server gets a value of 0 or more.
        send(0, activity);
        waitFor(() -> server.pingMs >= 0);

        ServerInfo measured = new ServerInfo("t", "Test", "us", "localhost");
        measured.pingMs = 1234;
        VpnManager.instance.serverInfo = measured;
        send(0, activity);
        // An already measured server is not pinged again: after 300 ms the value is still 1234,
        // though a ping of localhost would have overwritten it.
        Thread.sleep(300);
        assertEquals(1234, measured.pingMs);
    }

    @Test
    public void connectMessageConnectsOnlyForLiveActivityWithNetwork() throws Exception {
        TestSupport.start();
        Activity activity = created();
        Activity finishing = created();
        finishing.finish();
        ShadowConnectivityManager net = shadowOf(activity.getSystemService(ConnectivityManager.class));
        NetworkInfo info = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // With no active network the connect message must be dropped.
        net.setActiveNetworkInfo(null);
        send(1, activity);
        net.setActiveNetworkInfo(info);
        // The network is back, but what 2 is not a connect, and a non-activity object and a
        // finishing activity are dropped too, so after the wait the state is still 0, STATE_IDLE.
        send(2, activity);
        send(1, "not an activity");
        send(1, finishing);
        Thread.sleep(300);
        idle();
        assertEquals(0, VpnManager.instance.state);

        // A live activity with a network connects on the pool; state 2 is STATE_CONNECTED, and the
        // tunnel uses the selected host.
        send(1, activity);
        waitFor(() -> VpnManager.instance.state == 2);
        assertTrue(SignalService.isConnected());
        assertEquals(VpnManager.instance.serverInfo.host, SignalService.host);
    }

    @Test
    public void terminateReleasesAppListsCachesAndPool() {
        AppContext app = (AppContext) TestSupport.start();
        waitFor(() -> AppState.sContext == app);
        AppState state = AppState.getInstance();
        AppInfo info = new AppInfo("a.b", "A", null);
        // Stocked so the test can see onTerminate empty them.
        state.appList.add(info);
        state.appCache.put("a.b", info);
        ExecutorService pool = ThreadPool.getInstance().executor;
        // onTerminate empties AppState's app list and cache and both DataCache lists, clears
        // sContext and shuts the pool down; the next ThreadPool.getInstance then builds a new
        // pool.
        app.onTerminate();
        assertTrue(state.appList.isEmpty() && state.appCache.isEmpty());
        assertTrue(DataCache.getInstance().entries.isEmpty() && DataCache.getInstance().keys.isEmpty());
        assertNull(AppState.sContext);
        assertTrue(pool.isShutdown());
    }

    @Test
    public void appOpenAdShowsOnReturnUnlessSplashWasActive() {
        TestSupport.start();
        // The first ad is stocked before the activity starts, and the second only afterwards, for
        // the return.
        AppOpenAd.inventory.add(new AppOpenAd("first"));
        ActivityController<New_next_acti> controller = Robolectric.buildActivity(New_next_acti.class).setup();
        idle();
        AppOpenAd.inventory.add(new AppOpenAd("second"));
        // With no splash active, coming back shows the app-open ad over the resumed activity;
        // after dismissal the manager holds the ad stocked second.
        AdConfig.splashActive = false;
        leaveAndReturn(controller);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertSame(controller.get(), ((ContextWrapper) ad.getContext()).getBaseContext());
        ad.dismiss();
        idle();
        assertEquals("second", AppOpenManager.appOpenAd.headline);

        // While the splash is active nothing new shows: the latest dialog is still the dismissed
        // one.
        AdConfig.splashActive = true;
        leaveAndReturn(controller);
        assertSame(ad, ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();
    }

    /** An activity that is created only, so the process lifecycle does not count it. */
    private static Activity created() {
        return Robolectric.buildActivity(New_next_acti.class).create().get();
    }

    private static void send(int what, Object obj) {
        AppContext.instance.messageHandler.obtainMessage(what, obj).sendToTarget();
        idle();
    }

    /** Sends the process to the background and back (ProcessLifecycleOwner stops it after 700 ms). */
    private static void leaveAndReturn(ActivityController<?> controller) {
        controller.pause().stop();
        // Idling one second passes the 700 ms delay, so the process counts as stopped before the
        // restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        idle();
    }
}
