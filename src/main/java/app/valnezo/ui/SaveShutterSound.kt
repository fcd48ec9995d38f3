/*
 * Writes the shutter-sound setting through the fragment's preferences object.
 */
package app.valnezo.ui

/**
 * Stores the flag as given; it can only be called from a coroutine.
 */
internal suspend fun StampEditFragment.saveShutterSound(flag: Boolean) {
    getPreferences().saveEnableShutterSound(flag)
}
