/*
 * Overwrites the entry at Keys.plainStringKey with the given String.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeStringKey(value: String) {
    this[Keys.plainStringKey()] = value
}
