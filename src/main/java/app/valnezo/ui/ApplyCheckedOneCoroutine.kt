package app.valnezo.ui

internal suspend fun StampEditFragment.applyCheckedOneCoroutine() {
    // Reads the switch when called, so call it after the toggle.
    getRepo().saveRecordAudio(binding.recordAudioSwitch.isChecked)
}
