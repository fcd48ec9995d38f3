package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK). */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}
