package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library 8). There is
 * no Play Store here: the connection succeeds, no product is offered, nothing can be bought and no
 * purchase is owned. Only a test's own call to {@link #setOwnedPurchasesForTesting} makes it report
 * owned purchases. Every answer comes on the main thread, as the library's do.
 */
public abstract class BillingClient {
    private static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    /** Test hook: the purchases of this product type that queryPurchasesAsync reports from now on. */
    public static void setOwnedPurchasesForTesting(String productType, List<Purchase> purchases) {
        synchronized (ownedPurchases) {
            ownedPurchases.put(productType, new ArrayList<>(purchases));
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract BillingResult isFeatureSupported(String feature);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * The listener is dropped here, so no purchase update is ever delivered. The library keeps
         * it, and its build throws when no listener was set.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new NoStoreBillingClient();
        }
    }

    private static final class NoStoreBillingClient extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean connected;

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            main.post(() -> {
                connected = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            });
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            List<Purchase> owned;
            synchronized (ownedPurchases) {
                List<Purchase> ofType = ownedPurchases.get(params.getProductType());
                owned = ofType == null ? Collections.emptyList() : new ArrayList<>(ofType);
            }
            main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            main.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK),
                    new QueryProductDetailsResult(Collections.emptyList())));
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return new BillingResult(BillingResponseCode.OK);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            main.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
        }
    }
}
