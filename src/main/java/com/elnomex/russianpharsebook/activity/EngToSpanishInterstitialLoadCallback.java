/*
 * Receives the result of loading EngToSpanishActivity's interstitial: on success the ad is stored
 * and given a callback that, on dismissal, clears the field and runs the activity's inherited back
 * handling; on failure the field is cleared so no stale ad is kept.
 */
package com.elnomex.russianpharsebook.activity;

import ads.AdLoadError;

import ads.FullScreenCallback;

import ads.InterstitialAd;

/**
 * Keeps the back-press interstitial; once it is dismissed, the screen is left.
 */
public final class EngToSpanishInterstitialLoadCallback extends InterstitialAd.LoadCallback {
    public final EngToSpanishActivity activity;

    public EngToSpanishInterstitialLoadCallback(EngToSpanishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenCallback(new FullScreenCallback() {
            @Override
            public void onDismissed() {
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
