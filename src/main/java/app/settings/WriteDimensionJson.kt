/*
 * Stores a Dimension as Gson JSON under the dimension key, while a null value leaves any existing
 * entry in place.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.util.ErrorLogger
import com.google.gson.Gson
import com.jalratra.valnezo.pojo.Dimension

internal suspend fun MutablePreferences.writeDimensionJson(value: Dimension?) {
    try {
        value?.let {
            this[Keys.dimensionKey()] = Gson().toJson(it)
        }
    } catch (e: Throwable) {
        // Failures are logged here and not rethrown.
        ErrorLogger.logThrowable(e, true)
    }
}
