/*
 * Saves whether switchSettingD is checked, read at call time, through saveBooleanSettingD.
 */
package app.valnezo.ui

private suspend fun StampEditFragment.applyCheckedTwoCoroutine() {
    getPreferences().saveBooleanSettingD(binding.switchSettingD.isChecked)
}
