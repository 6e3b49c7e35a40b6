/*
 * Dismisses a rating dialog after setting the shared AdConfig.rateDismissed flag to true.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import ads.AdConfig;

public class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdConfig.rateDismissed = true;
        dialog.dismiss();
    }
}
