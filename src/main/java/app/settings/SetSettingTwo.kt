/*
 * Passes the constructor's `value` to `scope.j` under the key from `settingTwoKey()`.
 */
package app.settings

import c0.c_2

class SetSettingTwo(
    private val value: Int,
) {
    suspend fun invokeCoroutine(scope: c_2) {
        scope.j(SettingsStore.Keys.settingTwoKey(), value)
    }
}
