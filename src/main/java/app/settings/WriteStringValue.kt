/*
 * Overwrites the entry at Keys.stringValueKey with the given String.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeStringValue(value: String) {
    this[Keys.stringValueKey()] = value
}
