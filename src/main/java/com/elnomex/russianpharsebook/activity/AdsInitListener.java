package com.elnomex.russianpharsebook.activity;

import ads.InitializationListener;

/**
 * Passed to MobileAds from FavouriteActivity; its callback takes no action.
 */
public final class AdsInitListener implements InitializationListener {

    /**
     * Nothing to do once the ad SDK has finished initializing.
     */
    @Override
    public final void onInitializationComplete() {
    }
}
