/*
 * Stores the given Int unchanged through saveIntSettingH on the fragment's preferences.
 */
package app.valnezo.ui

private suspend fun StampEditFragment.applyIntSettingCoroutine(setting: Int) {
    getPreferences().saveIntSettingH(setting)
}
