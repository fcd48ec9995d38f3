/*
 * Persists the record-audio switch's current checked state through the fragment's preferences.
 */
package app.valnezo.ui

internal suspend fun StampEditFragment.saveRecordAudioSwitch() {
    // Reads the switch when called, so call it after the toggle.
    getPreferences().saveRecordAudio(binding.recordAudioSwitch.isChecked)
}
