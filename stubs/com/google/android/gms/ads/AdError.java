package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK): why a load or show failed. */
public class AdError {
    private final int code;
    private final String message;

    /**
     * The domain is dropped here, while the library keeps it and returns it from getDomain.
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
