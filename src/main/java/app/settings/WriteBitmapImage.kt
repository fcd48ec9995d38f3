/*
 * Stores the string that BitmapUtils.encodeBitmapToBase64 produces from the bitmap under the
 * bitmap image key.
 */
package app.settings

import android.graphics.Bitmap
import androidx.datastore.preferences.core.MutablePreferences
import app.util.BitmapUtils

internal suspend fun MutablePreferences.writeBitmapImage(bitmap: Bitmap) {
    this[Keys.bitmapImageKey()] = BitmapUtils.encodeBitmapToBase64(bitmap)
}
