package com.android.billingclient.api;

/** Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Google Play Billing Library). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
