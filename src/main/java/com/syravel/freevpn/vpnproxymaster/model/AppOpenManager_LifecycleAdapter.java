package com.syravel.freevpn.vpnproxymaster.model;

import w0.d_2;
import w0.e_2;
import w0.i_2;
import w0.n_2;

/**
 * Passes process lifecycle events to the matching AppOpenManager methods.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void a(i_2 owner, e_2.a_2 event, boolean onAny,
            n_2 logger) {
        boolean hasLogger = logger != null;
        // onAny calls are ignored. Only event-specific calls dispatch.
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_PAUSE) {
            // With a logger, the method runs only if logger.a accepts its name. Without one, it
            // always runs.
            if (!hasLogger || logger.a("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
        if (event == e_2.a_2.ON_RESUME) {
            if (!hasLogger || logger.a("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
