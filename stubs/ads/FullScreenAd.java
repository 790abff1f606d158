// Stand-in for the ads SDK's full-screen ad (base of OpenAppAd, InterstitialAdLoader): loads on
// the main looper; shows once: shown at once, dismissed on the next main-looper turn.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.activity.result.d_2;
import com.google.android.gms.ads.MobileAds;
import java.util.function.Consumer;

public abstract class FullScreenAd {
    private d_2 callback;
    private boolean shown;

    protected static void deliver(Runnable loaded, Consumer<AdLoadError> failed) {
        boolean fail = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(
                fail ? () -> failed.accept(new AdLoadError(3, "No fill.")) : loaded);
    }

    public void setFullScreenCallback(d_2 cb) {
        callback = cb;
    }

    public void show(Activity activity) {
        d_2 cb = callback;
        if (activity == null || shown) {
            if (cb != null) cb.h();
            return;
        }
        shown = true;
        if (cb != null) {
            cb.j();
            new Handler(Looper.getMainLooper()).post(cb::f);
        }
    }
}
