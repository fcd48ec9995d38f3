/*
 * Stores the given Int unchanged through saveIntSettingE; callers must be suspending.
 */
package app.valnezo.ui

private suspend fun StampEditFragment.applyIntSettingTwoCoroutine(setting: Int) {
    getPreferences().saveIntSettingE(setting)
}
