/*
 * Turns a Play Billing ProductDetails into the id, title and price strings that the purchase
 * dialog shows. It keeps the source object alongside those strings.
 */
package app.brarovio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * A product as the purchase dialog shows it. The price of a subscription is that of its first
 * offer's first pricing phase.
 */
class InAppProductDetails(
    val productId: String,
    val title: String,
    val price: String,
    val productDetails: ProductDetails?
) {
    companion object {
        /**
         * Never throws when offers are missing. Every step of the lookup is null-safe, and a
         * product with no matching offer or phase gets an empty price instead of null.
         */
        fun from(productDetails: ProductDetails): InAppProductDetails {
            val price = if (productDetails.productType == BillingClient.ProductType.SUBS) {
                productDetails.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            } else {
                // Any product type other than SUBS reads the one-time offer instead.
                productDetails.oneTimePurchaseOfferDetails?.formattedPrice
            }
            return InAppProductDetails(productDetails.productId, productDetails.title, price ?: "", productDetails)
        }
    }
}
