package app.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Only indexes 2 and 3 get their own keys; 0, 4 or -1 overwrite index 1's value.
 */
internal suspend fun MutablePreferences.writeIntByIndex(index: Int, value: Int) {
    // Index 1 and any other unmatched index share the first key.
    val k = when (index) {
        1 -> Keys.firstIndexedIntKey()
        2 -> Keys.secondIndexedIntKey()
        3 -> Keys.thirdIndexedIntKey()
        else -> Keys.firstIndexedIntKey()
    }
    this[k] = value
}
