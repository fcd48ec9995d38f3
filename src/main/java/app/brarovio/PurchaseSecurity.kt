/*
 * Checks a purchase signature against a public key that the caller supplies, and answers only true
 * or false, never throwing.
 */
package app.brarovio

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that Google Play signed a purchase: SHA1withRSA over the purchase JSON, with the app's
 * Base64 RSA licence key from the Play Console.
 */
object PurchaseSecurity {
    /** The app's licence key. It is not in the repository, so until it is set every purchase fails the check. */
    var base64PublicKey: String = ""

    /**
     * Reads its parameter, not the property of the same name, so callers must pass the key in.
     */
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // An empty key, payload or signature returns false before any key parsing or signature
        // work starts.
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) return false
        return try {
            // The key must be Base64 of an X.509 public key. Malformed Base64 or key bytes throw,
            // and the catch below turns that into false.
            val keySpec = X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey)
                // Kotlin's toByteArray encodes as UTF-8, so the bytes match the JSON only if it is
                // passed exactly as received.
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            false
        }
    }
}
