package app.valnezo.ui

private suspend fun StampEditFragment.applyCheckedThreeCoroutine() {
    // Reads the switch when called, so call it after the toggle.
    getRepo().saveBooleanSettingL(binding.switchSettingL.isChecked)
}
