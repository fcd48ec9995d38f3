/*
 * Sets the given String key to the value, replacing any earlier entry stored under that key.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun MutablePreferences.writeStringEntry(key: Preferences.Key<String>, value: String) {
    this[key] = value
}
