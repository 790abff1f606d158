// Stand-in for the ads SDK's app-open ad: no network; see ads.FullScreenAd.
package appopen;

import android.content.Context;
import ads.AdLoadError;
import ads.AdLoadRequest;
import ads.FullScreenAd;

public class OpenAppAd extends FullScreenAd {
    public static void load(Context ctx, String unitId, AdLoadRequest req, LoadCallback cb) {
        deliver(() -> cb.onLoaded(new OpenAppAd()), cb::onFailedToLoad);
    }

    public abstract static class LoadCallback {
        public abstract void onLoaded(Object ad);

        public abstract void onFailedToLoad(AdLoadError error);
    }
}
