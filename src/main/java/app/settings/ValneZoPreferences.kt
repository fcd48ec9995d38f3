package app.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalratra.valnezo.pojo.PictureSize
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class ValneZoPreferences @Inject constructor(private val context: Context) {

    private val dataStore = context.dataStore

    val checkBackSelectedResolution = context.dataStore.data
        .map {
            it.contains(getBackSelectedResolutionKey())
        }

    val checkFrontSelectedResolution = context.dataStore.data
        .map {
            it.contains(getFrontSelectedResolutionKey())
        }

    val checkBackSupportedResolution = context.dataStore.data
        .map {
            it.contains(getBackSupportedResolutionsKey())
        }

    val checkFrontSupportedResolution = context.dataStore.data
        .map {
            it[getFrontSupportedResolutionsKey()] != null
        }

    /**
     * Emits a new value on every DataStore change, not only when this key changes, and re-parses
     * the JSON each time. When the key is absent it emits a 0x0 placeholder whose pictureId is
     * "0x0", so collectors never receive null.
     */
    val backSelectedResolution = checkBackSelectedResolution.map {
        if (it) {
            val backSelectedResolutionString =
                dataStore.data.first()[getBackSelectedResolutionKey()]!!
            Gson().fromJson(
                backSelectedResolutionString,
                PictureSize::class.java
            )
        } else {
            PictureSize(
                width = 0,
                height = 0,
                pictureId = "0x0",
                byteArray = null,
                dateText = "",
                locationText = ""
            )
        }
    }

    /**
     * Same contract as the back camera: parsed JSON when stored, otherwise the 0x0 placeholder.
     */
    val frontSelectedResolution = checkFrontSelectedResolution.map {
        if (it) {
            val frontSelectedResolutionString =
                dataStore.data.first()[getFrontSelectedResolutionKey()]!!
            Gson().fromJson(
                frontSelectedResolutionString,
                PictureSize::class.java
            )
        } else {
            PictureSize(
                width = 0,
                height = 0,
                pictureId = "0x0",
                byteArray = null,
                dateText = "",
                locationText = ""
            )
        }
    }

    val backSupportedResolution = checkBackSupportedResolution.map {
        if (it) {
            val backSupportedResolutionString =
                dataStore.data.first()[getBackSupportedResolutionsKey()]!!

            // The TypeToken keeps the element type, which erasure would otherwise drop. Without it
            // Gson would build generic map objects instead of PictureSize elements.
            Gson().fromJson<ArrayList<PictureSize>>(
                backSupportedResolutionString,
                object : TypeToken<ArrayList<PictureSize>>() {
                })
        } else {
            // An unset key yields an empty list rather than null.
            ArrayList()
        }
    }

    val frontSupportedResolution = checkFrontSupportedResolution.map {
        if (it) {
            val frontSupportedResolutionString =
                dataStore.data.first()[getFrontSupportedResolutionsKey()]!!

            Gson().fromJson<ArrayList<PictureSize>>(
                frontSupportedResolutionString,
                object : TypeToken<ArrayList<PictureSize>>() {
                })
        } else {
            ArrayList()
        }
    }

    val storagePath = dataStore.data.map {
        it[getStoragePathKey()] ?: ""
    }
    val hideStampWhileCapture = dataStore.data.map {
        it[getHideStampWhileCaptureKey()] ?: false
    }
    val divideResolution = dataStore.data.map {
        it[getDivideResolutionKey()] ?: false
    }
    val snapShotOption = dataStore.data.map {
        it[getSnapShotOptionKey()] ?: false
    }
    /**
     * This default is true, so removing the key in clearSettings turns the sound back on rather
     * than off. The same holds for touch function, audio recording and front mirroring.
     */
    val cameraSound = dataStore.data.map {
        it[getCameraSoundKey()] ?: true
    }
    val reviewPhoto = dataStore.data.map {
        it[getReviewPhotoKey()] ?: false
    }
    val touchCameraFunction = dataStore.data.map {
        it[getTouchCameraFunctionKey()] ?: true
    }
    val recordAudio = dataStore.data.map {
        it[getRecordAudioKey()] ?: true
    }
    /**
     * Unlike the other integer settings, the theme falls back to 1, not 0.
     */
    val theme = dataStore.data.map {
        it[getThemeKey()] ?: 1

    }
    val frontCameraMirror = dataStore.data.map {
        it[getFrontCameraMirrorKey()] ?: true
    }
    val selectedBackVideoResolution = dataStore.data.map {
        // The "0x0" fallback uses the same width-x-height text form as the placeholder pictureId.
        it[getBackVideoResolutionsKey()] ?: "0x0"
    }
    val selectedFrontVideoResolution = dataStore.data.map {
        it[getFrontVideoResolutionsKey()] ?: "0x0"
    }
    val imageQuality = dataStore.data.map {
        it[getImageQualityKey()] ?: 0
    }
    val volumeButtonFunction = dataStore.data.map {
        it[getVolumeButtonFunctionKey()] ?: 0
    }
    val gridOption = dataStore.data.map {
        it[getGridOptionKey()] ?: 0
    }
    val enableVoiceCommand = dataStore.data.map {
        it[getEnableVoiceCommandKey()] ?: false
    }
    val voiceCommands = dataStore.data.map {
        it[getVoiceCommandKey()] ?: "shutter"
    }

    val appLanguageSelectedShown = dataStore.data.map {
        it[getAppLanguageSelectedShownKey()] ?: false
    }

    val cameraTimer = dataStore.data.map {
        it[getCameraTimerKey()] ?: 0
    }
    val enableStampForVideo = dataStore.data.map {
        it[getEnableStampForVideoKey()] ?: false
    }
    val flashStatus = dataStore.data.map {
        it[getFlashStatusKey()] ?: 0
    }
    val scannedDocumentSaveFormat = dataStore.data.map {
        it[getScannedDocumentSaveFormatKey()] ?: 0
    }
    val cameraFacing = dataStore.data.map {
        it[getCameraFacingKey()] ?: 0
    }

    // Removes the user settings; supported resolutions, the language prompt flag and the timer stay
    suspend fun clearSettings() {
        // All removals run in one edit, so collectors see a single update in which every listed
        // key has reverted to its default.
        dataStore.edit {
            it.remove(getBackSelectedResolutionKey())
            it.remove(getFrontSelectedResolutionKey())
            it.remove(getStoragePathKey())
            it.remove(getHideStampWhileCaptureKey())
            it.remove(getDivideResolutionKey())
            it.remove(getSnapShotOptionKey())
            it.remove(getCameraSoundKey())
            it.remove(getReviewPhotoKey())
            it.remove(getTouchCameraFunctionKey())
            it.remove(getRecordAudioKey())
            it.remove(getThemeKey())
            it.remove(getFrontCameraMirrorKey())
            it.remove(getBackVideoResolutionsKey())
            it.remove(getFrontVideoResolutionsKey())
            it.remove(getImageQualityKey())
            it.remove(getVolumeButtonFunctionKey())
            it.remove(getGridOptionKey())
            it.remove(getEnableVoiceCommandKey())
            it.remove(getVoiceCommandKey())
            it.remove(getEnableStampForVideoKey())
            it.remove(getFlashStatusKey())
            it.remove(getScannedDocumentSaveFormatKey())
            it.remove(getCameraFacingKey())
        }
    }

    /**
     * There is no setter that clears this flag, and clearSettings leaves it in place, so once set
     * it stays true.
     */
    suspend fun setAppLanguageSelectedShown() {
        dataStore.edit {
            it[getAppLanguageSelectedShownKey()] = true
        }
    }

    suspend fun setBackSelectedResolution(pictureSize: PictureSize) {
        dataStore.edit {
            // Serializes the whole PictureSize, byteArray included. backSelectedResolution parses
            // it back with the same class.
            it[getBackSelectedResolutionKey()] = Gson().toJson(pictureSize)
        }
    }

    /**
     * The string is stored as given. frontSupportedResolution later parses it as a JSON array of
     * PictureSize, so any other shape fails when that flow is read.
     */
    suspend fun setFrontSupportedResolutions(resolutions: String) {
        dataStore.edit {
            it[getFrontSupportedResolutionsKey()] = resolutions
        }
    }

    suspend fun setScannedDocumentSaveFormat(format: Int) {
        dataStore.edit {
            it[getScannedDocumentSaveFormatKey()] = format
        }
    }

    suspend fun setCameraSound(enabled: Boolean) {
        dataStore.edit {
            it[getCameraSoundKey()] = enabled
        }
    }

    suspend fun setCameraFacing(facing: Int) {
        dataStore.edit {
            it[getCameraFacingKey()] = facing
        }
    }

    suspend fun setDivideResolution(enabled: Boolean) {
        dataStore.edit {
            it[getDivideResolutionKey()] = enabled
        }
    }

    suspend fun setEnableStampForVideo(enabled: Boolean) {
        dataStore.edit {
            it[getEnableStampForVideoKey()] = enabled
        }
    }

    suspend fun setCameraTimer(timer: Int) {
        dataStore.edit {
            it[getCameraTimerKey()] = timer
        }
    }

    suspend fun setFrontCameraMirror(enabled: Boolean) {
        dataStore.edit {
            it[getFrontCameraMirrorKey()] = enabled
        }
    }

    suspend fun setFrontSelectedResolution(pictureSize: PictureSize) {
        dataStore.edit {
            it[getFrontSelectedResolutionKey()] = Gson().toJson(pictureSize)
        }
    }

    /**
     * Same contract as the front camera: the value must be a JSON array of PictureSize for
     * backSupportedResolution to parse.
     */
    suspend fun setBackSupportedResolutions(resolutions: String) {
        dataStore.edit {
            it[getBackSupportedResolutionsKey()] = resolutions
        }
    }
}
