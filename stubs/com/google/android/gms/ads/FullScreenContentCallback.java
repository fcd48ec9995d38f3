package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK). */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
