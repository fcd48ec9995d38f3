package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK): a banner size in dp. */
public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 here, whereas the library works it out from the device and the
        // given width.
        return new AdSize(width, 50);
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 250);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
