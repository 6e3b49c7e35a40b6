/*
 * Guards showing and dismissing dialogs so that neither call happens in a state where it cannot
 * work.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class AppEventHelper {

    // A finishing activity can no longer host a window, so nothing is shown over it.
    public static void showDialog(Context context, Dialog dialog) {
        if (dialog == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog.show();
    }

    public static void dismissDialog(Context context, Dialog dialog) {
        // Only a showing dialog is dismissed, so a repeated call, a never-shown dialog or null
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
