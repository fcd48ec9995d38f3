/*
 * Removes a fixed list of entries from the receiving MutablePreferences, 25 in total. These are
 * the eight ungrouped keys (first to eighth), the first, second and third keys of each group 1
 * through 5, and the first and second keys of group 6. Nothing is written. Removing a key that is
 * absent does nothing, so the order of the calls does not change the result.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeAllSettings() {
    remove(Keys.ungroupedFirstKey())
    remove(Keys.group1FirstKey())
    remove(Keys.group1SecondKey())
    remove(Keys.group3FirstKey())
    remove(Keys.group3SecondKey())
    remove(Keys.group5FirstKey())
    remove(Keys.group5SecondKey())
    remove(Keys.group2FirstKey())
    remove(Keys.group2SecondKey())
    remove(Keys.group4FirstKey())
    remove(Keys.group4SecondKey())
    remove(Keys.group1ThirdKey())
    remove(Keys.group2ThirdKey())
    remove(Keys.group3ThirdKey())
    remove(Keys.group5ThirdKey())
    remove(Keys.group4ThirdKey())
    remove(Keys.ungroupedSecondKey())
    remove(Keys.ungroupedThirdKey())
    remove(Keys.ungroupedFourthKey())
    remove(Keys.ungroupedFifthKey())
    remove(Keys.ungroupedSixthKey())
    remove(Keys.ungroupedSeventhKey())
    remove(Keys.ungroupedEighthKey())
    remove(Keys.group6FirstKey())
    remove(Keys.group6SecondKey())
}
