/*
 * Overwrites the entry at Keys.stringSetKey with the given set of strings.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeStringSet(value: MutableSet<String>) {
    this[Keys.stringSetKey()] = value
}
