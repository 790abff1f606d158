// Stand-in for the ads SDK's banner view: inflates from layouts, records its request, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import ads.AdLoadRequest;

public class AdView extends FrameLayout {
    private AdLoadRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdLoadRequest request) {
        this.request = request;
    }
}
