/*
 * Robolectric tests of the screen that chooses which installed apps skip the VPN. The disabled
 * packages are stored with PreferUtil under disable_app_list, and the header counts the apps not
 * in that set. openList waits for the screen's background scan, so every test starts from three
 * sorted rows. The back-press tests cover three outcomes: a choice that excludes every app is
 * refused, an unconnected screen saves and leaves after its interstitial, and a connected one asks
 * whether to reconnect only when the set's content changed.
 */
package com.syravel.freevpn.vpnproxymaster;

import static com.syravel.freevpn.vpnproxymaster.TestSupport.idle;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.open;
import static com.syravel.freevpn.vpnproxymaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.InterstitialAd;
import com.signallab.lib.utils.PreferUtil;
import com.signallab.lib.utils.model.AppInfo;
import com.syravel.freevpn.vpnproxymaster.activity.AppListActivity;
import com.syravel.freevpn.vpnproxymaster.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import vpn.VpnManager;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    private static final String KEY = "disable_app_list";
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.start();
        // Three apps whose labels differ in case are installed on the shadow package manager; each
        // package name is p. plus the lowercased label.
        for (String label : new String[] {"beta", "Alpha", "alphabet"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "p." + label.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private AppListActivity openList() {
        AppListActivity list = open(AppListActivity.class);
        // The app scan runs off the main thread, so each test first waits until all three rows are
        // in the adapter.
        waitFor(() -> list.adapter.apps.size() == 3);
        return list;
    }

    private static Set<String> set(String... packages) {
        return new HashSet<>(Arrays.asList(packages));
    }

    private static String header(AppListActivity list) {
        return list.headerTitle.getText().toString();
    }

    @Test
    public void openingShowsAdsAndSortedAppsWithStoredSet() {
        // Cleared so that the event check below sees only what this opening logs.
        MainActivity.firebaseAnalytics.events.clear();
        InterstitialAd.inventory.add(new InterstitialAd("Inter"));
        NativeAd banner = new NativeAd(app, "x");
        banner.advertiserName = "Acme";
        NativeAdBase.inventory.add(banner);
        // Stored before opening, so the screen must start from it: one of three apps excluded, and
        // the header says 2.
        PreferUtil.saveSet(app, KEY, KEY, set("p.beta"));
        AppListActivity list = openList();

        // The stocked interstitial shows on opening; dismissing it must leave the screen open.
        Dialog inter = ShadowDialog.getLatestDialog();
        assertTrue(inter.isShowing());
        inter.dismiss();
        idle();
        assertFalse(list.isFinishing());
        assertTrue(MainActivity.firebaseAnalytics.events.contains("app_listact_vpn_use_and_no_app"));
        assertEquals("Acme", ((TextView) list.facebookBannerContainer.findViewById(R.id.native_ad_title))
                .getText().toString());

        String names = "";
        for (AppInfo info : list.adapter.apps) {
            names += info.getAppName() + " ";
        }
        // Sorted case-insensitively by label; the trailing space comes from the loop.
        assertEquals("Alpha alphabet beta ", names);
        assertEquals(set("p.beta"), list.disabledPackages);
        assertEquals("Use VPN for 2 apps", header(list));
    }

    @Test
    public void rowSwitchAndSelectAllMoveAppsInAndOutOfDisabledSet() {
        AppListActivity list = openList();
        // Measuring and laying out at 1000 px makes the RecyclerView bind rows; row 0 is Alpha
        // after sorting.
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.appRecyclerView.measure(size, size);
        list.appRecyclerView.layout(0, 0, 1000, 1000);
        View alphaSwitch = list.appRecyclerView.getChildAt(0).findViewById(R.id.app_switch);

        // Each switch click toggles that package in the disabled set and recounts the header.
        alphaSwitch.performClick();
        assertEquals(set("p.alpha"), list.disabledPackages);
        assertEquals("Use VPN for 2 apps", header(list));
        alphaSwitch.performClick();
        assertTrue(list.disabledPackages.isEmpty());
        assertEquals("Use VPN for 3 apps", header(list));

        // Select-all toggles between all three excluded, with the switch drawn off, and none
        // excluded, with it drawn on.
        list.selectAllLayout.performClick();
        assertEquals(set("p.alpha", "p.alphabet", "p.beta"), list.disabledPackages);
        assertEquals("Use VPN for 0 apps", header(list));
        assertEquals(R.drawable.img_notification_switch_off,
                shadowOf(list.selectAllSwitch.getDrawable()).getCreatedFromResId());
        list.selectAllLayout.performClick();
        assertTrue(list.disabledPackages.isEmpty());
        assertEquals("Use VPN for 3 apps", header(list));
        assertEquals(R.drawable.img_notification_switch_on,
                shadowOf(list.selectAllSwitch.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullWithListOnlyRereadsStoredSet() {
        AppListActivity list = openList();
        // Kept to show that a pull with the list already loaded starts no new scan.
        AppListActivity.AppLoadTask scan = list.loadTask;
        // Changed behind the screen's back; onRefresh must pick it up.
        PreferUtil.saveSet(app, KEY, KEY, set("p.alpha"));
        list.onRefresh();
        assertSame(scan, list.loadTask);
        assertEquals(set("p.alpha"), list.disabledPackages);
        assertEquals("Use VPN for 2 apps", header(list));
    }

    @Test
    public void backBlocksEmptyChoiceAsksReconnectOrSavesAndLeaves() {
        AppListActivity list = openList();
        // Excluding every app and pressing back shows the none-selected tip and keeps the screen.
        list.selectAllLayout.performClick();
        list.onBackPressed();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(app.getString(R.string.tip_none_select),
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        assertFalse(list.isFinishing());
        tip.dismiss();

        // Back to none excluded, then p.beta added straight to the set. Not connected, so back
        // shows the stocked interstitial and finishes only after it is dismissed, with the set
        // saved.
        list.selectAllLayout.performClick();
        list.disabledPackages.add("p.beta");
        InterstitialAd.inventory.add(new InterstitialAd("Inter"));
        list.onBackPressed();
        idle();
        assertFalse(list.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(list.isFinishing());
        assertEquals(set("p.beta"), PreferUtil.getSet(app, KEY, KEY));

        // Now connected, a changed set asks whether to reconnect. Either button saves the set and
        // finishes; positive answers RESULT_OK and negative RESULT_CANCELED.
        VpnManager.instance.connect();
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            AppListActivity again = open(AppListActivity.class);
            // The screen loads p.beta from storage, so the saved set is p.alpha plus p.beta.
            again.disabledPackages.add("p.alpha");
            again.onBackPressed();
            ((AlertDialog) again.restartDialog).getButton(button).performClick();
            idle();
            assertTrue(again.isFinishing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? Activity.RESULT_OK
                    : Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
            assertEquals(set("p.alpha", "p.beta"), PreferUtil.getSet(app, KEY, KEY));
            // Restored so that the next round starts from p.beta alone.
            PreferUtil.saveSet(app, KEY, KEY, set("p.beta"));
        }
    }

    @Test
    public void namesSortCaseInsensitivelyAndOnlyChangedSetAsksReconnect() {
        AppListActivity list = openList();
        // "abc" sorts before "ABCD", which a case-sensitive compareTo would reverse, since 'a'
        // comes after 'A'.
        assertTrue(list.new AppNameComparator().compare(new AppInfo("a", "abc", null),
                new AppInfo("b", "ABCD", null)) < 0);

        // Makes p.beta the stored set and reloads it into the screen.
        PreferUtil.saveSet(app, KEY, KEY, set("p.beta"));
        list.onRefresh();
        VpnManager.instance.connect();
        // Swapping p.beta for p.alpha keeps the size at one, so the dialog shows because the
        // content differs, not the count.
        list.disabledPackages.remove("p.beta");
        list.disabledPackages.add("p.alpha");
        list.onBackPressed();
        assertTrue(list.restartDialog.isShowing());
        list.restartDialog.dismiss();

        // Swapping back matches the stored set, so back finishes with no reconnect prompt.
        list.disabledPackages.remove("p.alpha");
        list.disabledPackages.add("p.beta");
        list.onBackPressed();
        idle();
        assertFalse(list.restartDialog.isShowing());
        assertTrue(list.isFinishing());
    }
}
