/*
 * Robolectric tests of the main screen, the server list and settings. Each one drives the real
 * VpnManager and checks the host and excluded apps that SignalService last received, which is how
 * connects and reconnects on the pool are observed; waitFor polls for them because they finish off
 * the main thread.
 */
package com.syravel.freevpn.vpnproxymaster;

import static com.syravel.freevpn.vpnproxymaster.TestSupport.nextStarted;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.open;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdView;
import com.signallab.lib.SignalService;
import com.signallab.lib.utils.PreferUtil;
import com.syravel.freevpn.vpnproxymaster.activity.AppListActivity;
import com.syravel.freevpn.vpnproxymaster.activity.DisconnectInfoActivity;
import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.activity.ServicesActivity;
import com.syravel.freevpn.vpnproxymaster.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import adimpl.NativeAdImpl;
import adinternal.AdsSdk;
import app.ads.MainFbAdListener;
import server.ServerInfo;
import store.DataCache;
import tasks.ThreadPool;
import vpn.VpnManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * Stocks one Facebook native ad with the given advertiser name for the next screen to take.
     */
    private static NativeAd stockFacebookAd(Context context, String name) {
        NativeAd ad = new NativeAd(context, "x");
        ad.advertiserName = name;
        NativeAdBase.inventory.add(ad);
        return ad;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mainPingsConnectsShowsStateAdAndButtonsLeadOn() {
        Context app = TestSupport.start();
        // localhost is selected so that the ping started by opening the screen can succeed without
        // a network.
        ServerInfo local = new ServerInfo("lo", "Testland", "us", "localhost");
        VpnManager.instance.serverInfo = local;
        stockFacebookAd(app, "Acme");
        MainActivity main = open(MainActivity.class);
        assertEquals("Acme", text(main.nativeAdContainer, R.id.native_ad_title));

        // Opening the main screen both pings the selected server and connects to it.
        waitFor(() -> local.pingMs >= 0 && VpnManager.instance.state == VpnManager.STATE_CONNECTED);
        waitFor(() -> main.stateText.getText().toString().equals("Connected"));
        assertTrue(main.serverText.getText().toString().startsWith("Testland"));
        assertEquals("localhost", SignalService.host);

        // A click while connected disconnects: the session is saved and DisconnectInfoActivity
        // starts.
        main.connectButton.performClick();
        assertEquals("Testland", app.getSharedPreferences("mypref_server", Context.MODE_PRIVATE)
                .getString("s_country", null));
        assertEquals(DisconnectInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second click connects again.
        main.connectButton.performClick();
        waitFor(() -> VpnManager.instance.state == VpnManager.STATE_CONNECTED);

        main.findViewById(R.id.btn_servers).performClick();
        assertEquals(ServicesActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainFallsBackToGoogleAndIgnoresAnotherFacebookAd() {
        Context app = TestSupport.start();
        AdsSdk.instance.adsProvider.add(new NativeAdImpl("Google ad", "body", "Go", null));
        MainActivity main = open(MainActivity.class);
        assertEquals("Google ad", text(main.adPlaceholder, R.id.ad_headline));

        new MainFbAdListener(main).onAdLoaded(new NativeAd(app, "other"));
        assertEquals(0, main.nativeAdContainer.getChildCount());
    }

    @Test
    public void serversListBannerPullAndTapSelects() {
        TestSupport.start();
        AdView.inventory.add("banner");
        ServicesActivity servers = open(ServicesActivity.class);
        // The bundled list is loaded when the screen opens, so the spinner is hidden and four rows
        // show; row 1 is United Kingdom.
        assertEquals(View.GONE, servers.loadingView.getVisibility());
        assertEquals(4, servers.serverList.getAdapter().getCount());
        assertEquals("United Kingdom", servers.serverList.getAdapter().getItem(1));

        // Emptying the cache and pulling makes the screen reload the list, back to four rows, and
        // then stop refreshing.
        DataCache.getInstance().entries.clear();
        servers.swipeRefreshLayout.setRefreshing(true);
        servers.onRefresh();
        waitFor(() -> !servers.swipeRefreshLayout.isRefreshing());
        assertEquals(4, servers.serverList.getAdapter().getCount());

        // A tap selects that row's server and closes the list.
        servers.serverList.performItemClick(null, 2, 2);
        assertEquals("Germany", VpnManager.instance.serverInfo.country);
        assertTrue(servers.isFinishing());
    }

    @Test
    public void serverTappedWhileConnectedMovesTheTunnel() {
        TestSupport.start();
        VpnManager.instance.connect();
        ServicesActivity servers = open(ServicesActivity.class);
        // While connected, a tap also moves the tunnel to the new host; that runs on the pool, so
        // the host is awaited.
        servers.serverList.performItemClick(null, 3, 3);
        waitFor(() -> "sg1.example.net".equals(SignalService.host));
        assertEquals("Singapore", VpnManager.instance.serverInfo.country);
    }

    private static Intent openAppList(SettingActivity settings) {
        // Settings opens the app list for a result, under REQUEST_APP_LIST.
        settings.findViewById(R.id.item_app_list).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(AppListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(SettingActivity.REQUEST_APP_LIST, started.requestCode);
        return started.intent;
    }

    @Test
    public void settingsShowsFacebookAdAndReconnectsWithChangedApps() {
        Context app = TestSupport.start();
        stockFacebookAd(app, "Acme");
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("Acme", text(settings.nativeAdLayout, R.id.native_ad_title));

        Intent intent = openAppList(settings);
        // Connected, with a new excluded set stored, an OK result makes settings reconnect so that
        // the tunnel gets that set.
        VpnManager.instance.connect();
        Set<String> set = Collections.singleton("com.example.mail");
        PreferUtil.saveSet(app, "disable_app_list", "disable_app_list", set);
        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> set.equals(SignalService.disallowedApps));
    }

    @Test
    public void settingsFallsBackToGoogleAndOtherResultKeepsTunnel() throws Exception {
        Context app = TestSupport.start();
        AdsSdk.instance.adsProvider.add(new NativeAdImpl("Google ad", "body", "Go", null));
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("Google ad", text(settings.nativeAdContainer, R.id.ad_headline));
        // The spinner is hidden once the Google ad shows.
        assertEquals(View.GONE, settings.adLoadingView.getVisibility());

        Intent intent = openAppList(settings);
        VpnManager.instance.connect();
        PreferUtil.saveSet(app, "disable_app_list", "disable_app_list",
                Collections.singleton("com.example.mail"));
        // A cancelled result must not reconnect.
        shadowOf(settings).receiveResult(intent, Activity.RESULT_CANCELED, null);
        ExecutorService pool = ThreadPool.getInstance().executor;
        // Shutting the pool down and awaiting it lets any queued reconnect finish first, so the
        // empty set below shows that no reconnect with the stored set ran.
        pool.shutdown();
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        assertTrue(SignalService.disallowedApps.isEmpty());
    }
}
