package com.elnomex.russianpharsebook.activity;

import g3.b_2;

/**
 * Passed to MobileAds in MainActivity; the callback is empty, so finishing initialization triggers
 * nothing.
 */
public final class MobileAdsInitListener implements b_2 {
    @Override
    public final void a() {
    }
}
