package com.android.billingclient.api;

/** Stand-in for com.android.billingclient.api.ProductDetailsResponseListener (Google Play Billing Library). */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
