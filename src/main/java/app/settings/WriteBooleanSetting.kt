/*
 * Overwrites the entry at Keys.booleanSettingKey with the given Boolean.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeBooleanSetting(value: Boolean) {
    this[Keys.booleanSettingKey()] = value
}
