/*
 * A single-method interface, so a Kotlin lambda can implement it.
 */
package billing;

/**
 * Told once billing reports that ads are removed.
 */
public interface PurchaseFlowCallback {
    void onPurchaseComplete();
}
