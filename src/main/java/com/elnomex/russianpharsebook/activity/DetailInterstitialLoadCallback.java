package com.elnomex.russianpharsebook.activity;

import ads.AdLoadError;

import ads.FullScreenCallback;

import ads.InterstitialAd;

/**
 * Keeps the back-press interstitial; once it is dismissed, back runs again without it, so audio
 * stops and the screen is left.
 */
public final class DetailInterstitialLoadCallback extends InterstitialAd.LoadCallback {
    public final DetailActivity activity;

    public DetailInterstitialLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenCallback(new FullScreenCallback() {
            @Override
            public void onDismissed() {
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
