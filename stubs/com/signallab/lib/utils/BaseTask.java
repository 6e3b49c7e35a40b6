// Stand-in for the VPN library's background task: work on a new thread, result on the main looper.
package com.signallab.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class BaseTask {

    public interface OnTaskListener {
        void onError();

        void onPrepare();

        void onSuccess(Object obj);
    }

    private volatile OnTaskListener listener;
    private volatile boolean running;

    public abstract Object doingBackground();

    public void setListener(OnTaskListener listener) {
        this.listener = listener;
    }

    /** True from exect until the result is delivered. */
    public boolean isRunning() {
        return running;
    }

    public void exect() {
        running = true;
        OnTaskListener l = listener;
        if (l != null) {
            l.onPrepare();
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object result = null;
            boolean failed = false;
            try {
                result = doingBackground();
            } catch (Throwable t) {
                Log.w("BaseTask", "doingBackground failed", t);
                failed = true;
            }
            Object value = result;
            boolean error = failed;
            main.post(() -> {
                // Cleared before the callback, so a listener may start the task again.
                running = false;
                if (l == null) {
                    return;
                }
                if (error) {
                    l.onError();
                } else {
                    l.onSuccess(value);
                }
            });
        }, "BaseTask").start();
    }
}
