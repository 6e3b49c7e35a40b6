// Stand-in for the VPN library's view helper.
package com.signallab.lib.utils;

import android.view.View;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
