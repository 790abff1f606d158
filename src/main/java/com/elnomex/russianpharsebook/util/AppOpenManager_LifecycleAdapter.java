/*
 * Routes process lifecycle events to AppOpenManager without reflection: only ON_START reaches it,
 * as a call to onStart, while ON_ANY dispatches and all other events do nothing.
 */
package com.elnomex.russianpharsebook.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager target;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.target = appOpenManager;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // AppOpenManager has no ON_ANY handler, so these dispatches end here.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (logger != null) {
                // Record the call and skip it if onStart was already delivered through this
                // logger in the same dispatch.
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            this.target.onStart();
        }
    }
}
