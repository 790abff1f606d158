// Stand-in for the ads SDK's interstitial ad: no network; see ads.FullScreenAd.
package l3;

import android.content.Context;
import ads.AdLoadError;
import ads.AdLoadRequest;
import ads.FullScreenAd;

public class InterstitialAdLoader extends FullScreenAd {
    public static void load(Context ctx, String unitId, AdLoadRequest req, LoadCallback cb) {
        deliver(() -> cb.onLoaded(new InterstitialAdLoader()), cb::onFailedToLoad);
    }

    public abstract static class LoadCallback {
        public abstract void onLoaded(InterstitialAdLoader ad);

        public abstract void onFailedToLoad(AdLoadError error);
    }
}
