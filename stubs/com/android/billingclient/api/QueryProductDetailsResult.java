package com.android.billingclient.api;

import java.util.List;

/** Stand-in for com.android.billingclient.api.QueryProductDetailsResult (Google Play Billing Library 8). */
public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
