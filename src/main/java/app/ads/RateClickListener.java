/*
 * Handles the rate button of a rating dialog. It records that the user rated and opens the app's
 * store page when the stored rating is above 3. It then shows a thank-you toast and closes the
 * dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.syravel.freevpn.vpnproxymaster.app.AppContext;

public class RateClickListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Context context;
    private final Dialog dialog;

    public RateClickListener(SharedPreferences.Editor editor, Context context, Dialog dialog) {
        this.editor = editor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        editor.putBoolean("rate_pref", true);
        // apply writes asynchronously; the flag is set whatever rating was chosen.
        editor.apply();


        // Strictly above 3: a rating of 3.0 skips the store, while the default 3.5 in RatingHolder
        // opens it.
        if (RatingHolder.rating > 3) {
            // context must be an Activity because it is cast to one; if no app handles the market
            // URI, ActivityNotFoundException leads to the web page instead.
            try {
                String appPackageName = AppContext.instance.getPackageName();
                ((Activity) context)
                        .startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="
                                        + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                ((Activity) context)
                        .startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google" +
                                        ".com/store/apps/details?id="
                                        + ((Activity) context).getPackageName())));
            }
        }


        Toast.makeText(context,
                "Thanks for Rating..",
                Toast.LENGTH_SHORT).show();


        // The dialog is closed on every click, after the toast.
        dialog.dismiss();
    }
}
