package com.elnomex.russianpharsebook.activity;

import ads.AdLoadError;

import androidx.activity.result.d_2;

import l3.InterstitialAdLoader;

/**
 * Keeps the back-press interstitial; once it is dismissed, the screen is left.
 */
public final class EngToSpanishInterstitialLoadCallback extends InterstitialAdLoader.LoadCallback {
    public final EngToSpanishActivity activity;

    public EngToSpanishInterstitialLoadCallback(EngToSpanishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(InterstitialAdLoader ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenCallback(new d_2() {
            @Override
            public void f() {
                activity.interstitialAd = null;
                EngToSpanishActivity.callSuperOnBackPressed(activity);
            }
        });
    }

    @Override
    public void onFailedToLoad(AdLoadError error) {
        activity.interstitialAd = null;
    }
}
