package com.android.billingclient.api;

/** Stand-in for com.android.billingclient.api.PendingPurchasesParams (Google Play Billing Library). */
public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Keeps nothing, unlike the library's builder, which records this.
         */
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
