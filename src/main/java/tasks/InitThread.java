/*
 * Background thread that stores the application context, not the one passed in, in
 * AppState.sContext.
 */
package tasks;

import android.content.Context;

import base.AppState;

public class InitThread extends Thread {

    private final Context context;

    public InitThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AppState.sContext = context.getApplicationContext();
    }
}
