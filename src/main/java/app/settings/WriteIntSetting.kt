/*
 * Overwrites the entry at Keys.intSettingKey with the given Int.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeIntSetting(value: Int) {
    this[Keys.intSettingKey()] = value
}
