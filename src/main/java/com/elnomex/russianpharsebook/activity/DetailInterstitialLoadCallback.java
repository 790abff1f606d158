package com.elnomex.russianpharsebook.activity;

import ads.AdLoadError;

import androidx.activity.result.d_2;

import l3.InterstitialAdLoader;

/**
 * Keeps the back-press interstitial; once it is dismissed, back runs again without it, so audio
 * stops and the screen is left.
 */
public final class DetailInterstitialLoadCallback extends InterstitialAdLoader.LoadCallback {
    public final DetailActivity activity;

    public DetailInterstitialLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(InterstitialAdLoader ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenCallback(new d_2() {
            @Override
            public void f() {
                activity.interstitialAd = null;
                activity.onBackPressed();
            }
        });
    }

    @Override
    public void onFailedToLoad(AdLoadError error) {
        activity.interstitialAd = null;
    }
}
