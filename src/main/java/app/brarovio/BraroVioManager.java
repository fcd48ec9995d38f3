/*
 * Stores two flags, ads removed and subscribed, in a private SharedPreferences file and rewrites
 * both from every purchase list the billing callback reports. Readers use the static isAdsRemoved
 * or the Companion, which read only the stored flags. launchPurchase queries products, shows them
 * in an InAppPurchaseDialog and launches billing for the chosen one. savePurchases notifies a
 * callback whenever a report shows ads removed.
 */
package app.brarovio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.PurchaseFlowCallback;
import kotlin.Unit;

/**
 * The one source of "ads removed". Google Play Billing reports the remove-ads purchases the user
 * owns (the one-time "remove_ads" or the "subscription_to_remove_ads"); each report is kept here so
 * the checks before every ad can read it at once. Nothing but a billing report writes it.
 */
public final class BraroVioManager {
    public static final Companion companion = new Companion();

    private static final String PREFS_NAME = "remove_ads_purchases";
    private static final String KEY_ADS_REMOVED = "is_ads_removed";
    private static final String KEY_SUBSCRIBED = "is_subscribed_to_remove_ads";
    private static final String PRODUCT_REMOVE_ADS = "remove_ads";
    private static final String PRODUCT_SUBSCRIPTION = "subscription_to_remove_ads";

    private final Activity activity;
    private final PurchaseFlowCallback purchaseFlowCallback;
    private final BillingManager billingManager;
    /**
     * Set by launchPurchase and cleared after one use; while it is null, completions go to
     * purchaseFlowCallback.
     */
    private PurchaseFlowCallback launchCallback;

    /** Connects to billing; once it reports ads removed, purchaseFlowCallback is told. */
    public BraroVioManager(Activity activity, PurchaseFlowCallback purchaseFlowCallback) {
        this.activity = activity;
        this.purchaseFlowCallback = purchaseFlowCallback;
        billingManager = new BillingManager(activity.getApplication(), new BillingManager.Callback() {
            @Override
            public void onPurchases(List<? extends Purchase> purchases) {
                savePurchases(purchases);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static boolean isAdsRemoved(Context context) {
        return companion.isAdsRemoved(context);
    }

    /** Shows the products; a purchase that removes ads is then told to callback instead. */
    public void launchPurchase(PurchaseFlowCallback callback) {
        launchCallback = callback;
        // The lambda returns Unit.INSTANCE to satisfy a Kotlin function type. The dialog's own
        // lambda launches the flow for the chosen details.
        billingManager.queryProductDetails(products -> {
            new InAppPurchaseDialog(activity, products,
                    details -> billingManager.launchPurchase(activity, details)).show();
            return Unit.INSTANCE;
        });
    }

    public void releaseBilling() {
        billingManager.endConnection();
    }

    private void savePurchases(List<? extends Purchase> purchases) {
        // Both flags start false and are recomputed from the whole list, so an empty list or one
        // with no remove-ads product clears both stored flags. For example, [remove_ads] stores
        // true/false and [subscription_to_remove_ads] stores true/true.
        boolean adsRemoved = false;
        boolean subscribed = false;
        for (Purchase purchase : purchases) {
            List<String> products = purchase.getProducts();
            // The subscription is tested first and also counts as ads removed, so a purchase
            // listing both products sets both flags.
            if (products.contains(PRODUCT_SUBSCRIPTION)) {
                adsRemoved = true;
                subscribed = true;
            } else if (products.contains(PRODUCT_REMOVE_ADS)) {
                adsRemoved = true;
            }
        }
        // apply updates the in-memory preferences at once, so isAdsRemoved sees the new value
        // immediately.
        prefs(activity).edit()
                .putBoolean(KEY_ADS_REMOVED, adsRemoved)
                .putBoolean(KEY_SUBSCRIBED, subscribed)
                .apply();
        if (adsRemoved) {
            // A pending launch callback takes precedence over the constructor's. It is cleared
            // before the call, so a later report with no new launch goes to purchaseFlowCallback.
            PurchaseFlowCallback callback = launchCallback != null ? launchCallback : purchaseFlowCallback;
            launchCallback = null;
            callback.onPurchaseComplete();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean isAdsRemoved(Context context) {
            return prefs(context).getBoolean(KEY_ADS_REMOVED, false);
        }

        public boolean readSubscribed(Context context) {
            return prefs(context).getBoolean(KEY_SUBSCRIBED, false);
        }
    }
}
