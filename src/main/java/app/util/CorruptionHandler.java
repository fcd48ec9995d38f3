package app.util;

import functions.FontFormatCallback;

import androidx.datastore.core.CorruptionException;

/**
 * Maps a corruption failure to empty preferences, so a damaged file is replaced instead of failing
 * reads.
 */
public final class CorruptionHandler implements FontFormatCallback {
    @Override // FontFormatCallback
    public final Object invoke(Object obj) {
        return ImageShareUtils.handleCorruption((CorruptionException) obj);
    }
}
