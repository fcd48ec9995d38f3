package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for com.android.billingclient.api.ProductDetails (Google Play Billing Library). The
 * billing stand-in offers no product, so no instance is ever made.
 */
public abstract class ProductDetails {
    private ProductDetails() {
    }

    public abstract String getProductId();

    public abstract String getProductType();

    public abstract String getTitle();

    public abstract OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract static class OneTimePurchaseOfferDetails {
        public abstract String getFormattedPrice();
    }

    public abstract static class SubscriptionOfferDetails {
        public abstract String getOfferToken();

        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {
        public abstract List<PricingPhase> getPricingPhaseList();
    }

    public abstract static class PricingPhase {
        public abstract String getFormattedPrice();
    }
}
