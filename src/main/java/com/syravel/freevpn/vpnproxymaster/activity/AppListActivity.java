/*
 * Lets the user pick which installed apps send their traffic through the VPN, and stores the
 * package names left out as a set in preferences. The app list is either the cached list in
 * AppState or a background scan sorted by name. The stored set is read into two sets: a working
 * copy that the adapter rows edit, and a saved copy kept for comparison. On back, a changed set
 * while the VPN is up opens a restart dialog; otherwise the set is saved and an interstitial runs
 * before leaving. onDestroy writes a non-empty list back to the cache, and a native banner from
 * one of two ad networks fills the top when ads are on.
 */
package com.syravel.freevpn.vpnproxymaster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.ArraySet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dialogs.AppEventHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import store.AppPrefs;

import com.syravel.freevpn.vpnproxymaster.R;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.signallab.lib.SignalService;
import com.signallab.lib.utils.AppUtil;
import com.signallab.lib.utils.BaseTask;
import com.signallab.lib.utils.PreferUtil;
import com.signallab.lib.utils.ViewUtil;
import com.signallab.lib.utils.model.AppInfo;

import app.ads.AppListFbAdListener;

import ads.AdConfig;
import ads.DialogHelper;

import vpn.VpnManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import applist.AppListAdapter;
import applist.SwipeRetryListener;

import adlog.AdLog;

import base.AppState;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import base.BaseActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import adinternal.AdListenerWrapper;
import adinternal.AdLoaderBuilder;
import adinternal.AdOptions;
import adinternal.AdsSdk;
import adimpl.NativeAdImpl;
import adinternal.NativeAdListenerWrapper;
import adinternal.NativeAdLoader;

public class AppListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, SwipeRetryListener, DialogHelper.Listener{

    public RecyclerView appRecyclerView;
    public TextView headerTitle;
    public LinearLayout selectAllLayout;
    public ImageView selectAllSwitch;
    public NativeAdLayout facebookBannerContainer;
    public TextView facebookBannerHint;
    public FrameLayout googleAdContainer;
    /**
     * After refreshAppList runs, this adapter holds the same set object as disabledPackages, so a
     * row toggle edits that set directly.
     */
    public AppListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Holds the same list object as AppState's cache, so clearing and refilling it in loadAppInfo
     * also changes the cached list.
     */
    public List<AppInfo> appList;
    /**
     * Working set of excluded package names; an app counts as selected, meaning it uses the VPN,
     * when its package is absent from this set.
     */
    public Set<String> disabledPackages;
    /**
     * The set as last read from preferences, kept apart from the working set so onBackPressed can
     * tell whether the user changed anything.
     */
    public Set<String> savedDisabledPackages;
    /**
     * refreshSelectAllState sets this to true only when no package is disabled.
     */
    public boolean allSelected = false;

    /**
     * Built once by showRestartDialog and reused on later back presses; it stays null if that
     * method never ran.
     */
    public Dialog restartDialog;
    /**
     * Kept so loadAppInfo can skip starting a second scan while one is still running.
     */
    public AppLoadTask loadTask;

    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);

        // Logs stack frames 2 to 4 of the current thread, which are the calls just above this
        // method.
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackElements[i].toString());

        }

        DialogHelper.showInterstitialAd(this, "appList", false, this);

        Log.d(">>>>---", "app list use vpn activity oncreate = ");

        // Relies on MainActivity's static analytics objects being set before this screen opens.
        MainActivity.firebaseAnalytics.logEvent("app_listact_vpn_use_and_no_app", MainActivity.analyticsParams);

        facebookBannerContainer = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookBannerHint = findViewById(R.id.text_view_facebook_native_banner);
        googleAdContainer = findViewById(R.id.frame_layout_google);
        // With ads on, both ad areas start hidden and only the hint is visible until one network's
        // ad loads or fails.
        if (AdConfig.isAdEnabled(this)) {
            googleAdContainer.setVisibility(View.GONE);
            facebookBannerContainer.setVisibility(View.GONE);
            facebookBannerHint.setVisibility(View.VISIBLE);

            // Only one network is tried: the Facebook native banner is handled by
            // AppListFbAdListener, and the Google path runs otherwise.
            if (AdConfig.useFacebookBanner) {
                NativeBannerAd nativeBannerAd = new NativeBannerAd(this,
                        AdConfig.fbNativeBannerId);
                nativeBannerAd.setAdListener(new AppListFbAdListener(this,nativeBannerAd));
                nativeBannerAd.loadAd();
            } else {
                loadGoogleNativeBanner();
            }
        } else {
            googleAdContainer.setVisibility(View.GONE);
            facebookBannerContainer.setVisibility(View.GONE);
            facebookBannerHint.setVisibility(View.GONE);
        }
        setupViews();

        disabledPackages = new ArraySet<>();
        savedDisabledPackages = new ArraySet<>();
        // Takes the cached list by reference; it may be empty, in which case onRefresh starts a
        // scan.
        appList = AppState.getInstance().appList;

        refreshLayout = findViewById(R.id.refresh_layout);
        appRecyclerView = (RecyclerView) findViewById(R.id.list);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.color_main_content_text);
        headerTitle = findViewById(R.id.app_header_title);
        selectAllLayout = findViewById(R.id.select_all_layout);
        selectAllSwitch = findViewById(R.id.select_all_switch);

        adapter = new AppListAdapter(context, this);
        // Each row toggle in the adapter calls back here, so the header count and the switch stay
        // in step with the set.
        adapter.selectionListener = new AppListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                refreshSelectAllState();
            }
        };

        // 1 is LinearLayoutManager's vertical orientation, and false keeps the list in normal
        // order.
        appRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        appRecyclerView.setItemAnimator(new DefaultItemAnimator());
        appRecyclerView.setAdapter(adapter);
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected = !allSelected;
                AppListAdapter listAdapter = adapter;
                // Switching off puts every listed app into the disabled set; switching on empties it
                if (!allSelected) {
                    for (AppInfo info : listAdapter.apps) {
                        listAdapter.disabledPackages.add(info.getPackageName());
                    }
                } else {
                    Set<String> disabled = listAdapter.disabledPackages;
                    if (disabled != null) {
                        disabled.clear();
                    }
                }
                // After all rows are redrawn, refreshSelectAllState recomputes allSelected from
                // the set size, which can override the value flipped above.
                listAdapter.notifyDataSetChanged();
                refreshSelectAllState();
            }
        });
        // Loads the list as the screen opens, from the cached list or a fresh scan.
        onRefresh();
    }

    /**
     * Builds a native ad loader through the app's ad wrapper classes, registers a success listener
     * that fills the Google banner layout and a failure listener that brings back the Facebook
     * views, and then starts a single request.
     */
    public void loadGoogleNativeBanner(){
        String adUnitId = AdConfig.googleNativeBannerId;

        AppPrefs.checkNotNull(this, "context cannot be null");
        AdLoaderBuilder builder = new AdLoaderBuilder(AdsSdk.instance.adsProvider, this, adUnitId, new AdOptions());

        NativeAdLoader adLoader = builder.createAdLoader(this, false);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdDataListener =  new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.e("AppListActivity", "home activity google banner load.");

                // A loaded Google ad hides the Facebook container and its hint before showing the
                // Google frame.
                facebookBannerContainer.setVisibility(View.GONE);
                facebookBannerHint.setVisibility(View.GONE);
                googleAdContainer.setVisibility(View.VISIBLE);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.layout_google_native_banner, null);
                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                // Casts the ad to the wrapper's NativeAdImpl to reach its icon field. When there
                // is no icon, the view is set INVISIBLE, which keeps its space in the layout.
                NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
                if (nativeAdImpl.icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView())
                            .setImageDrawable(nativeAdImpl.icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(nativeAd);

                // Ensure that the parent view doesn't already contain an ad view.
                googleAdContainer.removeAllViews();

                // Place the AdView into the parent.
                googleAdContainer.addView(adView);
            }
        };

        // Each registration step catches RemoteException on its own, so a failure is logged and
        // the later steps still run.
        try {
            adLoader.setNativeAdListener(new NativeAdListenerWrapper(nativeAdDataListener));
        } catch (RemoteException re) {
            AdLog.error("Failed to add google native ad listener", re);
        }

        AdListener adListener =  new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AppListActivity", "home activity google banner load failed.");

                facebookBannerContainer.setVisibility(View.VISIBLE);
                googleAdContainer.setVisibility(View.VISIBLE);
                facebookBannerHint.setVisibility(View.VISIBLE);
            }
        };

        try {
            adLoader.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException re) {
            AdLog.error("Failed to set AdListener.", re);
        }

        // Stays null when build() throws, and that case skips the load below.
        AdLoader loaderHelper = null;
        try {
            loaderHelper = new AdLoader(this, adLoader.build());
        } catch (RemoteException re) {
            AdLog.warn("Failed to build AdLoader.", re);
        }

        // Load the Ad, unless the loader could not be built.
        if (loaderHelper != null) {
            loaderHelper.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroy() {
        // An empty list leaves the cache as it is, so a failed or empty scan does not overwrite a
        // cached list.
        if (appList != null && appList.size() > 0) {
            AppState.getInstance().appList = appList;

        }
        super.onDestroy();
        AppEventHelper.dismissDialog(context, restartDialog);

    }

    /**
     * Picks the switch image and allSelected by comparing the size of the disabled set with the
     * number of listed apps, then writes the selected count into the header and shows it. An empty
     * set shows the switch on and sets allSelected to true; any non-empty set leaves allSelected
     * false. Example: 10 listed apps with 3 disabled show the switch off and a count of 7.
     */
    public void refreshSelectAllState() {
        int i = disabledPackages.size();
        if (i > 0)
        {
            if (disabledPackages.size() == adapter.apps.size()
                    || disabledPackages.size() < adapter.apps.size())
            {
                allSelected = false;
                selectAllSwitch.setImageResource(R.drawable.img_notification_switch_off);
            }
            else if (disabledPackages.size() <= adapter.apps.size())
            {
                allSelected = false;
                selectAllSwitch.setImageResource(R.drawable.img_notification_switch_on);
            }
            else
            {
                // More entries than listed apps (some no longer installed): the switch shows off.
                allSelected = false;
                selectAllSwitch.setImageResource(R.drawable.img_notification_switch_off);
            }
        }
        else
        {
            allSelected = true;
            selectAllSwitch.setImageResource(R.drawable.img_notification_switch_on);
        }
        // Locale.US makes the count format the same on every device locale.
        headerTitle.setText(String.format(Locale.US, getString(R.string.label_use_vpn_for),
                getSelectedAppCount()));
        ViewUtil.showView(findViewById(R.id.app_list_header));
    }

    /**
     * Starts a background scan unless one is already running. The listener turns the spinner on
     * before the scan, copies the result into appList on success, and then redraws the list.
     */
    public final void loadAppInfo() {
        if (loadTask == null || !loadTask.isRunning()) {
            loadTask = new AppLoadTask();
            loadTask.setListener(new BaseTask.OnTaskListener() {

                @Override
                public void onError() {
                    // On failure the current list is redrawn as it is, which also stops the
                    // spinner.
                    refreshAppList();
                }

                @Override
                public void onPrepare() {
                    refreshLayout.setRefreshing(true);
                }

                @Override
                public void onSuccess(Object obj) {
                    refreshLayout.setRefreshing(false);
                    // Reloads the working and saved disabled sets from preferences here, on the
                    // main thread that reads and toggles them, so they match the list below.
                    loadDisabledPackages();
                    // While the paused flag is set, the scanned list is dropped and the previous
                    // contents are shown.
                    if (!paused) {
                        appList.clear();
                        appList.addAll((List<AppInfo>) obj);
                    }
                    refreshAppList();

                }
            });
            loadTask.exect();
        }
    }

    @Override
    public void onRefresh() {
        if (appList != null && appList.size() > 0) {
            refreshLayout.setRefreshing(true);
            loadDisabledPackages();
            refreshAppList();
            refreshLayout.setRefreshing(false);
        } else {
            loadAppInfo();
        }
    }

    /**
     * Gives the adapter the activity's disabled set by reference, then copies appList into the
     * adapter's own list. A null appList leaves the current rows unchanged.
     */
    public void refreshAppList() {
        refreshLayout.setRefreshing(false);
        List<AppInfo> list = appList;
        adapter.disabledPackages = disabledPackages;
        if (list != null) {
            adapter.apps.clear();
            adapter.apps.addAll(list);
        }
        adapter.notifyDataSetChanged();
        refreshSelectAllState();
    }

    /**
     * Replaces both sets with the stored set, read from a preference file and key that share the
     * same name. When nothing is stored (null), both sets keep their current contents.
     */
    public void loadDisabledPackages() {
        Set<String> set = PreferUtil.getSet(context,
                "disable_app_list", "disable_app_list");
        if (set != null) {
            disabledPackages.clear();
            disabledPackages.addAll(set);
            savedDisabledPackages.clear();
            savedDisabledPackages.addAll(set);
        }
    }


    @Override
    public boolean isSwipeEnabled() {
        return true;
    }


    @Override
    public void onRetry() {
        loadAppInfo();
    }

    @Override
    public void onBackPressed() {
        try {
            boolean needReconnect;
            if (getSelectedAppCount() == 0 && adapter.apps.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.tip_none_select);
                builder.setPositiveButton(R.string.label_ok, null);
                AppEventHelper.showDialog(context, builder.create());
                return;
            }

            VpnManager vpnManager = VpnManager.instance;

            // A changed disabled set only takes effect after a reconnect while the VPN is up
            if (vpnManager != null && (SignalService.isConnected() || vpnManager.isVpnActive())) {
                int newCount = disabledPackages.size();
                int oldCount = savedDisabledPackages.size();

                if (newCount > 0) {
                    if (newCount != oldCount) {
                        needReconnect = true;
                    } else {
                        needReconnect = false;
                        for (String newpkg : disabledPackages) {
                            if (!savedDisabledPackages.contains(newpkg)) {
                                needReconnect = true;
                                break;
                            }
                        }
                    }
                } else {
                    needReconnect = oldCount > 0;
                }
            } else {
                needReconnect = false;
            }

            if (needReconnect) {
                showRestartDialog();
            } else {
                // The set is saved at once, and leaving waits until the interstitial closes and
                // onAdClosed runs.
                saveDisabledPackages();
                DialogHelper.showInterstitialAd(this, "appList", true, this);
            }

        } catch (Throwable throwable) {
            // Any exception in the steps above falls back to plain back handling, so the user can
            // still leave the screen.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onAdClosed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Both buttons save the working set and close the screen; only the restart button sets
     * RESULT_OK for the caller.
     */
    public final void showRestartDialog() {
        if (restartDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.label_reconnect_effect);
            builder.setMessage(R.string.tip_apply);
            builder.setPositiveButton(R.string.op_restart, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveDisabledPackages();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
            DialogInterface.OnClickListener laterListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveDisabledPackages();
                    finish();
                }
            };
            builder.setNegativeButton(R.string.op_later, laterListener);
            restartDialog = builder.create();
        }
        AppEventHelper.showDialog(context, restartDialog);
    }

    /**
     * Writes to the same preference file and key that loadDisabledPackages reads.
     * savedDisabledPackages is not updated here.
     */
    public void saveDisabledPackages() {
        if (disabledPackages != null) {
            PreferUtil.saveSet(getApplicationContext(),
                    "disable_app_list", "disable_app_list", disabledPackages);
        }
    }

    /**
     * Listed apps that are not disabled. For example, 10 apps with 3 of them disabled gives 7; an
     * entry for an app no longer listed does not count. An empty or null list gives 0.
     */
    public final int getSelectedAppCount() {
        List<AppInfo> apps = adapter.apps;
        int itemCount;
        if (apps == null) {
            itemCount = 0;
        } else {
            itemCount = apps.size();
        }

        if (itemCount <= 0) {
            return 0;

        } else {
            int selected = 0;
            for (AppInfo info : apps) {
                if (!disabledPackages.contains(info.getPackageName())) {
                    selected++;
                }
            }
            return selected;
        }

    }

    /**
     * Runs the scan for loadAppInfo and returns the installed apps sorted by name. If the scan
     * throws, including when it yields null, an empty list is returned instead, so every path
     * returns a list.
     */
    public class AppLoadTask extends BaseTask {
        @Override
        public Object doingBackground() {
            try {
                List<AppInfo> fetchedAppList = AppUtil.getAllAppInfo(context);

                if (fetchedAppList.size() > 0) {
                    Collections.sort(fetchedAppList, new AppNameComparator());
                    return fetchedAppList;
                } else {
                    return fetchedAppList;
                }

            } catch (Exception ex) {
                return new ArrayList<>();
            }
        }


        @Override
        public boolean isRunning() {
            return super.isRunning();
        }
    }

    /**
     * Orders by app name, comparing characters one by one with case folded. For example, apple
     * sorts before Banana because 'a' minus 'b' is -1; when one name is a prefix of the other, the
     * shorter one comes first.
     */
    public class AppNameComparator implements Comparator<AppInfo> {

        public AppNameComparator() {
        }


        @Override
        public int compare(AppInfo x, AppInfo y) {
            String xLabel = x.getAppName();
            final String yLabel = y.getAppName();
            int xLen = xLabel.length();
            int yLen = yLabel.length();
            int min = Math.min(xLen, yLen);

            for (int i = 0; i < min; ++i) {
                char xChar = xLabel.charAt(i);
                char yChar = yLabel.charAt(i);
                // Folding to upper case and then to lower case, as String.CASE_INSENSITIVE_ORDER
                // does, also matches letters whose upper-case forms differ but whose lower-case
                // forms agree.
                if (xChar != yChar) {
                    xChar = Character.toUpperCase(xChar);
                    yChar = Character.toUpperCase(yChar);
                    if (xChar != yChar) {
                        xChar = Character.toLowerCase(xChar);
                        yChar = Character.toLowerCase(yChar);
                        if (xChar != yChar) {
                            return xChar - yChar;
                        }
                    }
                }
            }
            // All shared positions are equal, so length decides: Map (3) against Maps (4) gives
            // -1, and names that differ only in case give 0.
            return xLen - yLen;

        }

    }

}
