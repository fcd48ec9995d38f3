/*
 * Overwrites the entry at Keys.stringSettingKey with the given String.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeStringSetting(value: String) {
    this[Keys.stringSettingKey()] = value
}
