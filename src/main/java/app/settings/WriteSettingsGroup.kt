/*
 * Removes the stored entries of one numbered group from the MutablePreferences. Groups 1 to 5 lose
 * their first, second and third keys, and group 6 loses its first and second keys. Each group's
 * keys are also among those that writeAllSettings removes.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeSettingsGroup(group: Int) {
    // A number outside 1 to 6 matches no branch. For example, 0 or 7 leaves the preferences
    // unchanged, while 4 removes the three group4 keys.
    when (group) {
        1 -> {
            remove(Keys.group1FirstKey())
            remove(Keys.group1SecondKey())
            remove(Keys.group1ThirdKey())
        }
        2 -> {
            remove(Keys.group2FirstKey())
            remove(Keys.group2SecondKey())
            remove(Keys.group2ThirdKey())
        }
        3 -> {
            remove(Keys.group3FirstKey())
            remove(Keys.group3SecondKey())
            remove(Keys.group3ThirdKey())
        }
        4 -> {
            remove(Keys.group4FirstKey())
            remove(Keys.group4SecondKey())
            remove(Keys.group4ThirdKey())
        }
        5 -> {
            remove(Keys.group5FirstKey())
            remove(Keys.group5SecondKey())
            remove(Keys.group5ThirdKey())
        }
        6 -> {
            remove(Keys.group6FirstKey())
            remove(Keys.group6SecondKey())
        }
    }
}
