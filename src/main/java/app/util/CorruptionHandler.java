/*
 * Adapts ImageShareUtils.handleCorruption to a Function1 that casts its argument to
 * CorruptionException, for the camera store's corruption handler.
 */
package app.util;

import kotlin.jvm.functions.Function1;

import androidx.datastore.core.CorruptionException;

public final class CorruptionHandler implements Function1 {
    @Override // Function1
    public final Object invoke(Object obj) {
        return ImageShareUtils.handleCorruption((CorruptionException) obj);
    }
}
