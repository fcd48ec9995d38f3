package com.facebook.ads;

/** Stand-in for com.facebook.ads.AdSize (Facebook Audience Network SDK). */
public enum AdSize {
    BANNER_HEIGHT_50
}
