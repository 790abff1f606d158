package com.elnomex.russianpharsebook.activity;

import g3.b_2;

/**
 * Passed to MobileAds from FavouriteActivity; its callback takes no action.
 */
public final class AdsInitListener implements b_2 {

    /**
     * Nothing to do once the ad SDK has finished initializing.
     */
    @Override
    public final void a() {
    }
}
