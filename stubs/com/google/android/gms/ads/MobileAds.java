// Stand-in for the ads SDK's entry point: no network; init completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static boolean failLoads = false; // true: every ad load fails

    public static void initialize(Context context, ads.InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
