/*
 * Saves whether switchSettingL is checked, read at call time, through saveBooleanSettingL.
 */
package app.valnezo.ui

private suspend fun StampEditFragment.applyCheckedThreeCoroutine() {
    getPreferences().saveBooleanSettingL(binding.switchSettingL.isChecked)
}
