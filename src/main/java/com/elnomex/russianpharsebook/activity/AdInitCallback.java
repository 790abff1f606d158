/*
 * Callback for ad SDK initialization that ignores completion.
 */
package com.elnomex.russianpharsebook.activity;

import ads.InitializationListener;

public final class AdInitCallback implements InitializationListener {
    @Override
    public final void onInitializationComplete() {
    }
}
