/*
 * Sets the given Boolean key to the value, replacing any earlier entry stored under that key.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun MutablePreferences.writeBooleanEntry(key: Preferences.Key<Boolean>, value: Boolean) {
    this[key] = value
}
