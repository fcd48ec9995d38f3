package com.facebook.ads;

/** Stand-in for com.facebook.ads.AdError (Facebook Audience Network SDK). */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "AdError " + errorCode + ": " + errorMessage;
    }
}
