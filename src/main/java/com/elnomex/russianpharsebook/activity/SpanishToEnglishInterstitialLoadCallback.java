package com.elnomex.russianpharsebook.activity;

import ads.AdLoadError;

import androidx.activity.result.d_2;

import l3.InterstitialAdLoader;

/**
 * Keeps the Spanish-to-English back-press interstitial; once it is dismissed, the screen finishes.
 */
public final class SpanishToEnglishInterstitialLoadCallback extends InterstitialAdLoader.LoadCallback {
    public final SpanishToEnglishActivity activity;

    public SpanishToEnglishInterstitialLoadCallback(SpanishToEnglishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(InterstitialAdLoader ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenCallback(new d_2() {
            @Override
            public void f() {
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
