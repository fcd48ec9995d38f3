package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** Stand-in for com.facebook.ads.AdView (Facebook Audience Network SDK): a banner whose requests never fill, so it stays empty. */
public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
