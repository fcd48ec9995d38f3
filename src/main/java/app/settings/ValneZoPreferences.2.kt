package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.settings.ValneZoPreferences.PreferenceKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalratra.valnezo.pojo.PictureSize
import java.util.ArrayList

class ValneZoPreferences {

    // Each class holds a value that its invokeSave writes into the preferences.
    class SaveTextSettingA(val value: String)
    class SaveFlagSettingA(val value: Boolean)
    class SaveFlagSettingB(val value: Boolean)
    class SaveFlagSettingC(val value: Boolean)
    class SaveFlagSettingD(val value: Boolean)
    class SaveFlagSettingE(val value: Boolean)
    class SaveFlagSettingF(val value: Boolean)
    class SaveFlagSettingG(val value: Boolean)
    class SaveFlagSettingH(val value: Boolean)
    class SaveIntSettingA(val value: Int)
    class SaveIntSettingB(val value: Int)
    class SaveIntSettingC(val value: Int)
    class SaveIntSettingD(val value: Int)
    class SaveIntSettingE(val value: Int)
    class SaveIntSettingF(val value: Int)

    class SavePictureSizeA(val value: PictureSize)
    /**
     * The element type is unchecked. Gson writes whatever objects the list holds at run time, so a
     * list of other items would not read back as sizes.
     */
    class SavePictureSizeListA(val value: List<*>?)
    class SavePictureSizeB(val value: PictureSize)
    class SavePictureSizeListB(val value: List<*>?)
    class SaveTextSettingB(val value: String)
}

/**
 * Each key's declared type must match the value's type, or the set call does not compile.
 */
suspend fun ValneZoPreferences.SaveFlagSettingA.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.hideStampWhileCaptureKey,
    value
)

suspend fun ValneZoPreferences.SaveFlagSettingB.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.addStampOnScannedImagesKey,
    value
)

suspend fun ValneZoPreferences.SaveFlagSettingC.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.showAddStampOnDocumentConfirmationKey,
    value
)

suspend fun ValneZoPreferences.SaveFlagSettingD.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.showStampAddedOnDocumentAlertKey,
    value
)

suspend fun ValneZoPreferences.SaveFlagSettingE.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.recordAudioKey,
    value
)

suspend fun ValneZoPreferences.SaveFlagSettingF.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.reviewPhotoKey,
    value
)

suspend fun ValneZoPreferences.SaveFlagSettingG.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.snapShotOptionKey,
    value
)

suspend fun ValneZoPreferences.SaveFlagSettingH.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.enableVoiceCommandKey,
    value
)

suspend fun ValneZoPreferences.SaveIntSettingA.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.gridOptionKey,
    value
)

suspend fun ValneZoPreferences.SaveIntSettingB.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.imageQualityKey,
    value
)

suspend fun ValneZoPreferences.SaveIntSettingC.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.scannedDocumentSaveFormatKey,
    value
)

suspend fun ValneZoPreferences.SaveIntSettingD.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.themeKey,
    value
)

suspend fun ValneZoPreferences.SaveIntSettingE.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.touchCameraFunctionKey,
    value
)

suspend fun ValneZoPreferences.SaveTextSettingA.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.storagePathKey,
    value
)

suspend fun ValneZoPreferences.SaveTextSettingB.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.voiceCommandKey,
    value
)

/**
 * The size is stored as a JSON string, so reading it back needs Gson with PictureSize as the
 * target type.
 */
suspend fun ValneZoPreferences.SavePictureSizeA.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.backVideoResolutionsKey,
    Gson().toJson(value)
)

// A missing or empty list leaves the stored value unchanged.
suspend fun ValneZoPreferences.SavePictureSizeListA.invokeSave(preferences: MutablePreferences) {
    // Skipping here keeps the previously saved list instead of overwriting it with "[]".
    if (!value.isNullOrEmpty()) {
        preferences.set(
            PreferenceKeys.backSupportedVideoResolutionsKey,
            Gson().toJson(value)
        )
    }
}

suspend fun ValneZoPreferences.SavePictureSizeB.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.frontVideoResolutionsKey,
    Gson().toJson(value)
)

suspend fun ValneZoPreferences.SaveIntSettingF.invokeSave(preferences: MutablePreferences) = preferences.set(
    PreferenceKeys.volumeButtonFunctionKey, value
)

// A missing or empty list leaves the stored value unchanged.
suspend fun ValneZoPreferences.SavePictureSizeListB.invokeSave(preferences: MutablePreferences) {
    // Same guard as the back camera list above.
    if (!value.isNullOrEmpty())
        preferences.set(
            PreferenceKeys.frontSupportedVideoResolutionsKey,
            Gson().toJson(value)
        )
}

/**
 * Gson needs a TypeToken subclass to keep ArrayList<PictureSize> past type erasure. Reading the
 * stored JSON with a plain ArrayList type would give untyped maps instead of PictureSize objects.
 */
class PictureSizeListTypeA : TypeToken<ArrayList<PictureSize>>()
/**
 * This token and its neighbours describe the same type, so any of them can read either list.
 */
class PictureSizeListTypeB : TypeToken<ArrayList<PictureSize>>()
class PictureSizeListTypeC : TypeToken<ArrayList<PictureSize>>()
