package com.facebook.ads;

/** Stand-in for com.facebook.ads.InterstitialAdListener (Facebook Audience Network SDK). */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
