package com.elnomex.russianpharsebook.activity;

import ads.AdLoadError;

import androidx.activity.result.d_2;

import l3.InterstitialAdLoader;

/**
 * Keeps the category-tap interstitial; once it is dismissed, the tapped category opens.
 */
public final class MainInterstitialLoadCallback extends InterstitialAdLoader.LoadCallback {
    public final MainActivity activity;

    public MainInterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(InterstitialAdLoader ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenCallback(new d_2() {
            @Override
            public void f() {
                activity.interstitialAd = null;
                activity.openDetail(activity.selectedPosition);
            }
        });
    }

    @Override
    public void onFailedToLoad(AdLoadError error) {
        activity.interstitialAd = null;
    }
}
