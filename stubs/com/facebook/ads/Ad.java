package com.facebook.ads;

/** Stand-in for com.facebook.ads.Ad (Facebook Audience Network SDK). */
public interface Ad {
}
