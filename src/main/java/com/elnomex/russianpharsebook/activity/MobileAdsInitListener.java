/*
 * Callback for the ads SDK initialize call in MainActivity; completion triggers no action.
 */
package com.elnomex.russianpharsebook.activity;

import ads.InitializationListener;

public final class MobileAdsInitListener implements InitializationListener {
    @Override
    public final void onInitializationComplete() {
    }
}
