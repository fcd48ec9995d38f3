/*
 * For index 2 or 3, stores the value under the second or third choice key. Any other index, such
 * as 1, 0 or a negative number, uses the first key.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writeIntChoice(index: Int, value: Int) {
    val k = when (index) {
        2 -> Keys.secondChoiceIntKey()
        3 -> Keys.thirdChoiceIntKey()
        else -> Keys.firstChoiceIntKey()
    }
    this[k] = value
}
