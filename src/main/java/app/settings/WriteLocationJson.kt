/*
 * Stores the LocationText as Gson JSON under the location text key, replacing any earlier value.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import com.jalratra.valnezo.pojo.LocationText

internal suspend fun MutablePreferences.writeLocationJson(v: LocationText) {
    this[Keys.locationTextKey()] = Gson().toJson(v)
}
