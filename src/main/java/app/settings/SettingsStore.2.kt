package app.settings

import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.edit
import app.camera.CameraFacing
import app.camera.CameraMode
import app.data.dataStore
import app.util2.ErrorLogger
import app.util2.MediaSaver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SettingsStore(
    private val context: Context,
    private val defaultIndex: Int,
) {

    private var cameraFacing: CameraFacing? = null

    // True when an enabled stamp's tier check passes; the logo tag decides the last case.
    suspend fun evaluateFlags(): Boolean = when {
        // Branches run in order and stop at the first match, so a stamp's tier is only checked
        // when that stamp is enabled.
        isTimeStampEnabled() && checkTier(1) -> true
        isSignatureStampEnabled() && checkTier(2) -> true
        isLocationStampEnabled() && checkTier(3) -> true
        isAddLogoTagEnabled() -> checkTier(4)
        else -> false
    }
    /**
     * Returns null until these settings have been saved once, and it reads only the current value.
     */
    suspend fun loadSettings() =
        context.dataStore.data.map { preferences -> preferences[Keys.compassStampSettingsKey] }.first()

    suspend fun isCompassStampEnabled(): Boolean =
        context.dataStore.data.first()[Keys.compassStampEnabledKey] ?: false
    suspend fun loadGeoCoordinateStampSettings() =
        context.dataStore.data.map { preferences -> preferences[Keys.geoCoordinateStampSettingsKey] }.first()
    suspend fun isGeoCoordinateStampEnabled(): Boolean =
        context.dataStore.data.first()[Keys.geoCoordinateStampEnabledKey] ?: false
    suspend fun loadLocationStampSettings() =
        context.dataStore.data.map { preferences -> preferences[Keys.locationStampSettingsKey] }.first()
    suspend fun isLocationStampEnabled(): Boolean =
        context.dataStore.data.first()[Keys.locationStampEnabledKey] ?: false
    suspend fun loadLogoTagSettings() =
        context.dataStore.data.map { preferences -> preferences[Keys.logoTagSettingsKey] }.first()
    suspend fun isAddLogoTagEnabled(): Boolean =
        context.dataStore.data.first()[Keys.addLogoTagKey] ?: false
    suspend fun shouldShowEditStampValueSnackBar(): Boolean =
        context.dataStore.data.first()[Keys.showEditStampValueSnackBarKey] ?: true
    suspend fun loadSignatureStampSettings() =
        context.dataStore.data.map { preferences -> preferences[Keys.signatureStampSettingsKey] }.first()
    suspend fun isSignatureStampEnabled(): Boolean =
        context.dataStore.data.first()[Keys.signatureStampEnabledKey] ?: false

    // A tier passes when its picture-mode quality equals 7.
    suspend fun checkTier(tier: Int): Boolean =
        getVideoQuality(tier, CameraMode.PICTURE) == 7

    suspend fun loadTimeStampSettings() =
        context.dataStore.data.map { preferences -> preferences[Keys.timeStampSettingsKey] }.first()
    /**
     * Unlike the other stamps, the time stamp counts as enabled until it is explicitly written
     * false.
     */
    suspend fun isTimeStampEnabled(): Boolean =
        context.dataStore.data.first()[Keys.timeStampEnabledKey] ?: true
    suspend fun applyChange(changeIndex: Int) {
        // setStampMode runs for any index, but only 1 to 4 change a flag here. These match the
        // tier numbers used in evaluateFlags.
        setStampMode(changeIndex, enabled = false)
        context.dataStore.edit { settings ->
            when (changeIndex) {
                1 -> settings[Keys.timeStampEnabledKey] = false
                2 -> settings[Keys.signatureStampEnabledKey] = false
                3 -> settings[Keys.locationStampEnabledKey] = false
                4 -> settings[Keys.addLogoTagKey] = false
            }
        }
    }
    suspend fun clearAll() {
        // Each flag is written as false rather than removed, because a missing time-stamp or
        // snackbar key reads as true.
        context.dataStore.edit { settings ->
            settings[Keys.timeStampEnabledKey] = false
            settings[Keys.locationStampEnabledKey] = false
            settings[Keys.geoCoordinateStampEnabledKey] = false
            settings[Keys.addLogoTagKey] = false
            settings[Keys.signatureStampEnabledKey] = false
            settings[Keys.showEditStampValueSnackBarKey] = false
        }
    }
    suspend fun refreshAll() {
        // Any one passing tier clears every flag. Checks short-circuit, so later tiers are not
        // read once one passes.
        val needsReset = checkTier(1) || checkTier(2) ||
            checkTier(3) || checkTier(4) || checkTier(6)
        if (needsReset) clearAll()
    }
    suspend fun saveName(value: String) {
        context.dataStore.edit { settings ->
            settings[Keys.nameKey] = value
        }
    }
    /**
     * Running out of memory while decoding is logged and returns null, so callers must handle a
     * missing icon.
     */
    suspend fun loadIcon(): Bitmap? = try {
        MediaSaver.decodeResourceSampled(context, R.drawable.stamp_icon)
    } catch (e: OutOfMemoryError) {
        ErrorLogger.logOutOfMemoryError(e, true)
        null
    }
    suspend fun saveValue(newValue: Int) =
        context.dataStore.edit { settings ->
            settings[Keys.valueKey] = newValue
        }
}
