package com.facebook.ads;

import android.content.Context;

/** Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network SDK): there is nothing to start. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
