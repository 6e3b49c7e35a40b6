package com.syravel.freevpn.vpnproxymaster;

import static com.syravel.freevpn.vpnproxymaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;
import com.syravel.freevpn.vpnproxymaster.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.defaults.FalseValueProvider;
import base.AppState;
import store.DataCache;
import vpn.VpnManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpAnalyticsStateVpnAndServers() {
        AppContext app = (AppContext) TestSupport.start();
        assertNotNull(MainActivity.firebaseAnalytics);
        waitFor(() -> AppState.sContext == app);
        assertTrue(VpnManager.instance.isRunning());
        assertEquals(4, DataCache.getInstance().entries.size());
        assertSame(DataCache.getInstance().entries.get(0), VpnManager.instance.serverInfo);
        assertEquals(Boolean.FALSE, FalseValueProvider.instance.a());
    }
}
