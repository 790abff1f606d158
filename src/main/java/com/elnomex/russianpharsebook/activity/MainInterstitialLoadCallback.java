/*
 * Receives the result of loading MainActivity's interstitial: on success the ad is stored and,
 * when dismissed, the field is cleared and the category at selectedPosition opens; on failure the
 * field is cleared.
 */
package com.elnomex.russianpharsebook.activity;

import ads.AdLoadError;

import ads.FullScreenCallback;

import ads.InterstitialAd;

/**
 * Keeps the category-tap interstitial; once it is dismissed, the tapped category opens.
 */
public final class MainInterstitialLoadCallback extends InterstitialAd.LoadCallback {
    public final MainActivity activity;

    public MainInterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenCallback(new FullScreenCallback() {
            @Override
            public void onDismissed() {
                activity.interstitialAd = null;
                // selectedPosition is read at dismissal time, so it must be set before the ad is
                // shown.
                activity.openDetail(activity.selectedPosition);
            }
        });
    }

    @Override
    public void onFailedToLoad(AdLoadError error) {
        activity.interstitialAd = null;
    }
}
