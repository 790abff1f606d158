// Stand-in for the ads SDK's interstitial ad: no network; see ads.FullScreenAd.
package ads;

import android.content.Context;
import ads.AdLoadError;
import ads.AdLoadRequest;
import ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context ctx, String unitId, AdLoadRequest req, LoadCallback cb) {
        // The context, unit id and request are ignored here, unlike the SDK.
        deliver(() -> cb.onLoaded(new InterstitialAd()), cb::onFailedToLoad);
    }

    public abstract static class LoadCallback {
        public abstract void onLoaded(InterstitialAd ad);

        public abstract void onFailedToLoad(AdLoadError error);
    }
}
