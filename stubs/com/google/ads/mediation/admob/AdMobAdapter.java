package com.google.ads.mediation.admob;

/** Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK): only named as the key of network extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
