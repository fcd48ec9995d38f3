package com.android.billingclient.api;

/** Stand-in for com.android.billingclient.api.BillingResult (Google Play Billing Library). */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
