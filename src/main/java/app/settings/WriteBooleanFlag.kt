/*
 * Overwrites the entry at Keys.booleanFlagKey with the given Boolean.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeBooleanFlag(value: Boolean) {
    this[Keys.booleanFlagKey()] = value
}
