// Stand-in for the ads SDK's full-screen ad (base of OpenAppAd, InterstitialAd): loads on
// the main looper; shows once: shown at once, dismissed on the next main-looper turn.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.MobileAds;
import java.util.function.Consumer;

public abstract class FullScreenAd {
    private FullScreenCallback callback;
    private boolean shown;

    protected static void deliver(Runnable loaded, Consumer<AdLoadError> failed) {
        boolean fail = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(
                fail ? () -> failed.accept(new AdLoadError(3, "No fill.")) : loaded);
    }

    public void setFullScreenCallback(FullScreenCallback cb) {
        callback = cb;
    }

    public void show(Activity activity) {
        FullScreenCallback cb = callback;
        if (activity == null || shown) {
            if (cb != null) cb.onFailedToShow();
            return;
        }
        shown = true;
        if (cb != null) {
            cb.onShown();
            new Handler(Looper.getMainLooper()).post(cb::onDismissed);
        }
    }
}
