/*
 * Robolectric tests that ads stay on when no purchase is owned or when the owned purchase was
 * signed with the wrong key. They also check that ads go off when billing reports a remove_ads
 * purchase signed by the key PurchaseSecurity holds. Each test sets the owned purchases and the
 * public key, and then connect builds a manager and drains the main looper so its billing
 * callbacks have run before the asserts. The After method puts both settings back afterwards.
 */
package app.brarovio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BraroVioManagerTest {
    /**
     * The purchase JSON that is both signed and reported; sign must receive these exact bytes for
     * the signature to verify.
     */
    private static final String REMOVE_ADS_JSON =
            "{\"productId\":\"remove_ads\",\"purchaseToken\":\"token-1\",\"purchaseState\":0,\"acknowledged\":true}";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Becomes true once the callback passed to BraroVioManager runs, and stays true for the rest
     * of the test.
     */
    private boolean told;

    @After
    public void forgetPurchases() {
        // The owned-purchase list and the PurchaseSecurity key are both process-wide, so they are
        // reset here for the next test.
        BillingClient.setOwnedPurchasesForTesting(BillingClient.ProductType.INAPP, Collections.emptyList());
        PurchaseSecurity.INSTANCE.setBase64PublicKey("");
    }

    @Test
    public void adsStayWhileNothingOrAForgedPurchaseIsOwned() throws Exception {
        connect();
        assertFalse(BraroVioManager.isAdsRemoved(activity));

        // Uses two separate key pairs: the public key set here can't verify a signature made by
        // the other pair's private key, so the purchase counts as forged.
        PurchaseSecurity.INSTANCE.setBase64PublicKey(publicKey(newKeys()));
        own(sign(newKeys(), REMOVE_ADS_JSON));
        connect();
        assertFalse(BraroVioManager.companion.isAdsRemoved(activity));
        assertFalse(told);
    }

    @Test
    public void aSignedPurchaseReportedByBillingRemovesAds() throws Exception {
        KeyPair keys = newKeys();
        PurchaseSecurity.INSTANCE.setBase64PublicKey(publicKey(keys));
        own(sign(keys, REMOVE_ADS_JSON));
        connect();
        assertTrue(BraroVioManager.isAdsRemoved(activity));
        // A one-time remove_ads purchase does not mark the user as subscribed.
        assertFalse(BraroVioManager.companion.readSubscribed(activity));
        assertTrue(told);
    }

    private void connect() {
        new BraroVioManager(activity, () -> told = true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void own(String signature) throws Exception {
        BillingClient.setOwnedPurchasesForTesting(BillingClient.ProductType.INAPP,
                Collections.singletonList(new Purchase(REMOVE_ADS_JSON, signature)));
    }

    private static KeyPair newKeys() throws Exception {
        return KeyPairGenerator.getInstance("RSA").generateKeyPair();
    }

    private static String publicKey(KeyPair keys) {
        // The X.509-encoded public key as a single Base64 line, the form setBase64PublicKey is
        // given in these tests.
        return Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    private static String sign(KeyPair keys, String json) throws Exception {
        // Signs the JSON bytes with the pair's private half using SHA1withRSA, so only that same
        // pair's public half verifies the result.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes());
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }
}
