/*
 * A one-method listener through which the purchase dialog hands back the chosen product as an
 * InAppProductDetails.
 */
package app.brarovio;

/**
 * The product the user picked in InAppPurchaseDialog.
 */
public interface InAppPurchaseDialogCallback {
    void onProductSelected(InAppProductDetails inAppProductDetails);
}
