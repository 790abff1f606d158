/*
 * Receives the result of loading SpanishToEnglishActivity's interstitial: on success the ad is
 * stored and given a callback that, on dismissal, clears the field and finishes the activity; on
 * failure the field is cleared.
 */
package com.elnomex.russianpharsebook.activity;

import ads.AdLoadError;

import ads.FullScreenCallback;

import ads.InterstitialAd;

/**
 * Keeps the Spanish-to-English back-press interstitial; once it is dismissed, the screen finishes.
 */
public final class SpanishToEnglishInterstitialLoadCallback extends InterstitialAd.LoadCallback {
    public final SpanishToEnglishActivity activity;

    public SpanishToEnglishInterstitialLoadCallback(SpanishToEnglishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenCallback(new FullScreenCallback() {
            @Override
            public void onDismissed() {
                activity.interstitialAd = null;
                activity.finish();
            }
        });
    }

    @Override
    public void onFailedToLoad(AdLoadError error) {
        activity.interstitialAd = null;
    }
}
