package a8;

import ads.AdLoadError;

import androidx.activity.result.d_2;

import com.elnomex.russianpharsebook.activity.SpanishToEnglishActivity;

import l3.InterstitialAdLoader;

/**
 * Keeps the Spanish-to-English back-press interstitial; once it is dismissed, the screen finishes.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoader.LoadCallback {
    public final SpanishToEnglishActivity activity;

    public InterstitialLoadCallback(SpanishToEnglishActivity activity) {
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
