package app.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import camera.CameraFacing
import kotlinx.coroutines.flow.first

class SettingsStore(
    private val context: Context,
) {
    /**
     * Captured once when the store is built; after that it changes only through setFacing, so
     * later camera switches are not seen unless setFacing is called.
     */
    private var _facing: CameraFacing = CameraState.instance.facing.value

    fun setFacing(facing: CameraFacing) {
        _facing = facing
    }

    // Front-camera stamps with a manual position read the X value from the stored "x,y" string.
    suspend fun getPreviewSize(index: Int): Int {
        // Indexes outside 1..6 return 0 without reading preferences.
        if (index !in 1..6) return 0
        val front = _facing == CameraFacing.FRONT
        val useManualPosition = front && when (index) {
            1 -> isFrontTimeStampManualPosition()
            2 -> isFrontSignatureStampManualPosition()
            3 -> isFrontLocationStampManualPosition()
            4 -> isFrontLogoStampManualPosition()
            5 -> isFrontGeoCoordinateStampManualPosition()
            else -> loadSettings()
        }
        val prefs = context.getDataStore2().data.first()
        return when {
            index == 6 -> {
                // Index 6 always reads the stored "x,y" string, on either camera; only the
                // front-or-back key depends on manual positioning. Indexes 1 to 5 on the back
                // camera read a plain Int key instead.
                val s = prefs[if (useManualPosition) Keys.frontCompassStampManualPositionKey else Keys.backCompassStampManualPositionKey] ?: "200,200"
                parseSize(s).first.toFloat().toInt()
            }
            useManualPosition -> {
                val s = when (index) {
                    1 -> prefs[Keys.frontTimeStampManualPositionKey] ?: "200,200"
                    2 -> prefs[Keys.frontSignatureStampManualPositionKey] ?: "200,200"
                    3 -> prefs[Keys.frontLocationStampManualPositionKey] ?: "200,200"
                    4 -> prefs[Keys.frontLogoStampManualPositionKey] ?: "200,200"
                    else -> prefs[Keys.frontGeoCoordinateStampManualPositionKey] ?: "200,200"
                }
                parseSize(s).first.toFloat().toInt()
            }
            else -> {
                val key = when (index) {
                    1 -> Keys.timeStampXPositionKey
                    2 -> Keys.locationStampXPositionKey
                    3 -> Keys.logoXPositionKey
                    4 -> Keys.signatureStampXPositionKey
                    else -> Keys.geoCoordinateStampXPositionKey
                }
                // Unset X positions default to 200.
                prefs[key] ?: 200
            }
        }
    }

    suspend fun getLevel(index: Int): Int {
        val key = when (index) {
            // Any index other than 2 or 3 reads the time font size. The default is 14.
            1 -> Keys.timeFontSizeKey
            2 -> Keys.signatureFontSizeKey
            3 -> Keys.locationFontSizeKey
            else -> Keys.timeFontSizeKey
        }
        val prefs = context.getDataStore2().data.first()
        return prefs[key] ?: 14
    }

    suspend fun readSignature(): String {
        val prefs = context.getDataStore2().data.first()
        return prefs[Keys.signatureStampTextKey] ?: "Signature"
    }



    suspend fun applyDimensions(width: Int, height: Int) {
        // Width and height are written in one edit, so readers never see just one of them updated.
        context.getDataStore2().edit { prefs ->
            prefs[Keys.resolutionWidthKey] = width
            prefs[Keys.resolutionHeightKey] = height
        }
    }

    suspend fun setFlash(on: Boolean) {
        context.getDataStore2().edit { prefs ->
            prefs[Keys.flashKey] = on
        }
    }

    companion object
}
