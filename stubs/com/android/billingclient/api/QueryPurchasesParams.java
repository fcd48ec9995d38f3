package com.android.billingclient.api;

/** Stand-in for com.android.billingclient.api.QueryPurchasesParams (Google Play Billing Library). */
public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * A product type that was never set gets through here, and queryPurchasesAsync then finds
         * no purchases; the library's build throws when it is unset.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
