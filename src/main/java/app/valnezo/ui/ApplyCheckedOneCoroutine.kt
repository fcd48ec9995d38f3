package app.valnezo.ui

private suspend fun StampEditFragment.applyCheckedOneCoroutine() {
    // Reads the switch when called, so call it after the toggle.
    getRepo().saveBooleanSettingF(binding.switchSettingF.isChecked)
}
