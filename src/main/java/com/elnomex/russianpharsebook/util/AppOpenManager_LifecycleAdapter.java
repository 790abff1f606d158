package com.elnomex.russianpharsebook.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.d_2;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager target;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.target = appOpenManager;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        int hasLogger;
        if (logger != null) {
            hasLogger = 1;
        } else {
            hasLogger = 0;
        }
        // Only the ON_START handler exists here, so calls made for ON_ANY do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger != 0) {
                // Record the call and skip it if onStart was already delivered.
                Integer previous = (Integer) ((Map) logger.q).get("onStart");
                int previousState;
                if (previous != null) {
                    previousState = previous;
                } else {
                    previousState = 0;
                }
                // Bit 1 marks onStart as delivered through this logger, so a second delivery in
                // the same dispatch is skipped.
                boolean alreadyCalled = (previousState & 1) != 0;
                ((Map) logger.q).put("onStart", previousState | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.target.onStart();
        }
    }
}
