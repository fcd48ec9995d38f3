/*
 * Wraps one Play Billing client that connects on construction and drives the app's purchase flow.
 * It lists two fixed products, launches the purchase screen, and checks the signature of each
 * purchase. It acknowledges new purchases and reports owned, acknowledged ones through Callback.
 * Each public request passes through executeWhenReady, which runs the work at once if the client
 * is ready, or otherwise starts a connection and runs the work after a successful setup. Purchases
 * arrive from two places, a refresh query or onPurchasesUpdated, and both feed processPurchases,
 * which then hands pending ones to acknowledgePurchases.
 */
package app.brarovio

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jalratra.valnezo.ValneZoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingManager(
    private val application: Application,
    private val mBillingUpdatesListener: Callback
) : PurchasesUpdatedListener {

    interface Callback {
        fun onPurchases(purchases: List<Purchase>)
        fun onComplete()
    }

    /**
     * Nulled by endConnection, after which every billingClient?. call in this class does nothing,
     * so later requests are dropped without a callback.
     */
    private var billingClient: BillingClient? = null

    fun queryProductDetails(listener: (List<InAppProductDetails>) -> Unit) {
        executeWhenReady {
            queryAllProductDetails(listener)
        }
    }

    private fun refreshPurchases() {
        executeWhenReady {
            queryOwnedPurchases()
        }
    }

    // Collects subscription purchases first, then in-app purchases, and processes them together.
    private fun queryOwnedPurchases() {
        // The billing result of each query is ignored, and a null list adds nothing. The INAPP
        // query is nested inside the SUBS callback so that processPurchases runs once, only after
        // both result sets are in allPurchases.
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { _, purchases ->
            val allPurchases = HashSet<Purchase>()
            if (purchases != null) {
                allPurchases.addAll(purchases)
            }
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { _, inAppPurchases ->
                if (inAppPurchases != null) {
                    allPurchases.addAll(inAppPurchases)
                }
                processPurchases(allPurchases)
            }
        }
    }

    /**
     * A failed setup never runs the runnable, so the request is dropped rather than retried.
     */
    private fun executeWhenReady(runnable: Runnable) {
        val client = billingClient
        if (client != null && client.isReady) {
            runnable.run()
        } else {
            startConnection(runnable)
        }
    }

    fun launchPurchase(activity: Activity, inAppProductDetails: InAppProductDetails) {
        executeWhenReady {
            launchPurchaseFlow(inAppProductDetails, activity)
        }
    }

    private fun launchPurchaseFlow(inAppProductDetails: InAppProductDetails, activity: Activity) {
        val productDetails = inAppProductDetails.productDetails ?: return

        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        // Only the first offer's token is used. For INAPP products subscriptionOfferDetails is
        // null, so no token is set.
        val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
        if (productDetails.productType == BillingClient.ProductType.SUBS && offerToken != null) {
            builder.setOfferToken(offerToken)
        }
        productDetailsParamsList.add(builder.build())

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Does nothing when the client is not ready, so a client that is still connecting stays in the
     * field.
     */
    fun endConnection() {
        val client = billingClient
        if (client != null && client.isReady) {
            client.endConnection()
            billingClient = null
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Response codes not listed here, such as a user cancel, are ignored without notifying the
        // Callback.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let { processPurchases(it.toSet()) }
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                // Reconnects without a pending runnable, so the interrupted purchase is not
                // relaunched.
                startConnection()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Re-reads owned purchases so the listener learns about the item the user already
                // has.
                refreshPurchases()
            }
        }
    }

    /**
     * Purchases that are pending or fail signature verification are dropped from both sets and
     * never reported or acknowledged.
     */
    private fun processPurchases(purchases: Set<Purchase>) {
        val acknowledged = HashSet<Purchase>(purchases.size)
        val toAcknowledge = HashSet<Purchase>(purchases.size)
        
        // Only verified, purchased but not yet acknowledged purchases are held back for acknowledgement.
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && verifyPurchase(purchase)) {
                if (purchase.isAcknowledged) {
                    acknowledged.add(purchase)
                } else {
                    toAcknowledge.add(purchase)
                }
            }
        }
        
        // Reports an empty list when there are no purchases at all, so the listener can clear its
        // state. It stays silent when every purchase still awaits acknowledgement. For example,
        // one new unacknowledged purchase gives acknowledged empty and purchases non-empty, so
        // nothing is sent yet. The report then comes from acknowledgePurchases.
        if (purchases.isEmpty() || acknowledged.isNotEmpty()) {
            mBillingUpdatesListener.onPurchases(acknowledged.toList())
        }
        acknowledgePurchases(toAcknowledge.toList())
    }

    /**
     * The in-app query runs first and the subscription query second, both appending to the same
     * list. The listener receives whatever was collected, possibly an empty list if both queries
     * fail.
     */
    private fun queryAllProductDetails(listener: (List<InAppProductDetails>) -> Unit) {
        val productDetailsList = ArrayList<InAppProductDetails>()
        queryInAppProducts(productDetailsList) {
            querySubscriptionsAndNotify(listener, productDetailsList)
        }
    }

    private fun querySubscriptionsAndNotify(listener: (List<InAppProductDetails>) -> Unit, productDetailsList: ArrayList<InAppProductDetails>) {
        querySubscriptionDetails(productDetailsList) {
            notifyOnMain(listener, productDetailsList)
        }
    }

    private fun notifyOnMain(listener: (List<InAppProductDetails>) -> Unit, productDetailsList: ArrayList<InAppProductDetails>) {
        // The billing callbacks may not run on the main thread, so delivery is posted to
        // Dispatchers.Main through the application-wide scope.
        ValneZoApplication.applicationScope.launch(Dispatchers.Main) {
            listener(productDetailsList)
        }
    }

    private fun queryInAppProducts(productDetailsList: MutableList<InAppProductDetails>, callback: () -> Unit) {
        val products = ArrayList<QueryProductDetailsParams.Product>()
        products.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("remove_ads")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        
        val client = billingClient
        // The callback is still invoked when there is no client, so the chain into the
        // subscription query always continues.
        if (client != null) {
            client.queryProductDetailsAsync(params) { billingResult, queryProductDetailsResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetailsResult.productDetailsList?.forEach {
                        productDetailsList.add(InAppProductDetails.from(it))
                    }
                }
                // Called whether or not the query succeeded, because the next step depends on it.
                callback()
            }
            return
        }
        callback()
    }

    private fun querySubscriptionDetails(productDetailsList: MutableList<InAppProductDetails>, callback: () -> Unit) {
        val featureSupport = billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        // When subscriptions are unsupported or the check cannot run, the list handed on holds
        // only in-app products.
        if (featureSupport == null || featureSupport.responseCode != BillingClient.BillingResponseCode.OK) {
            callback()
            return
        }

        val products = ArrayList<QueryProductDetailsParams.Product>()
        products.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("subscription_to_remove_ads")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        
        val client = billingClient
        if (client != null) {
            client.queryProductDetailsAsync(params) { result, queryProductDetailsResult ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetailsResult.productDetailsList?.forEach {
                        productDetailsList.add(InAppProductDetails.from(it))
                    }
                }
                callback()
            }
            return
        }
        // Invoked without a client as well, so notifyOnMain still delivers the list.
        callback()
    }

    private fun acknowledgePurchases(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
                
            // Each acknowledgement completes on its own, and each success reports the whole list
            // passed in. With two pending purchases, onPurchases can therefore fire twice with the
            // same two items.
            billingClient?.acknowledgePurchase(acknowledgeParams) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    mBillingUpdatesListener.onPurchases(purchases)
                }
            }
        }
    }

    private fun verifyPurchase(purchase: Purchase): Boolean {
        // Checks the signature over the raw purchase JSON against the app's public key.
        // processPurchases trusts a purchase only when this returns true.
        return PurchaseSecurity.verifyPurchase(PurchaseSecurity.base64PublicKey, purchase.originalJson, purchase.signature)
    }

    private fun startConnection(runnable: Runnable? = null) {
        billingClient?.startConnection(SetupCallback(runnable))
    }

    class SetupCallback internal constructor(private val runnable: Runnable?) : BillingClientStateListener {
        /**
         * Only an OK setup runs the queued work. Other codes leave the client not ready, so the
         * next executeWhenReady tries to connect again.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                runnable?.run()
            }
        }

        /**
         * Nothing to do here, because isReady turns false and the next executeWhenReady call
         * starts a new connection.
         */
        override fun onBillingServiceDisconnected() {
            // Will reconnect on next usage
        }
    }

    init {
        // Pending purchases are enabled for one-time products, so they arrive with a pending state
        // and are filtered out in processPurchases until they are completed.
        val pendingParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        billingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases(pendingParams)
            .setListener(this)
            .build()
        // Once connected, notify the listener and load the purchases already owned.
        startConnection(Runnable {
            // onComplete fires before the owned purchases are loaded, so the listener may see
            // onComplete before any onPurchases call.
            mBillingUpdatesListener.onComplete()
            refreshPurchases()
        })
    }

}
