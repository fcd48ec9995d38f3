/*
 * Stores and reads the camera app's user settings in a Preferences DataStore, with one typed key
 * per setting. Every reader suspends, takes a single snapshot with first(), and falls back to a
 * per-key default when the key is absent, so an unset value and a removed value read the same.
 * Each writer runs one edit transaction. Resolution sizes and lists are kept as Gson JSON strings
 * and decoded on read, and lists are sorted before they are returned. clearSettings and
 * removeVideoResolutions delete keys outright; after that the getters return defaults and the
 * saved checks for those keys report false.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.camera.FlashMode
import app.util.ImageShareUtils
import app.util.ErrorLogger
import app.util.MediaSaver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.PictureSize
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.otaliastudios.cameraview.size.Size

class ValneZoPreferences @JvmOverloads constructor(private val context: Context = ValneZoApplication.appContext) {

	/**
	 * Looked up through ImageShareUtils on every access rather than held in a field; every read
	 * and edit below goes through this getter.
	 */
	private val dataStore: DataStore<Preferences>
		get() = ImageShareUtils.getDataStore(context)

	/**
	 * Each key's string is the name under which its value is stored, so changing a string leaves
	 * values saved under the old name unreachable. Each key's type (string, int, boolean) must
	 * match what its getter and setter use.
	 */
	object PreferenceKeys {
		val storagePathKey = stringPreferencesKey("pref_storage_path")
		val touchCameraFunctionKey = intPreferencesKey("pref_touch_camera_function")
		val recordAudioKey = booleanPreferencesKey("pref_record_audio")
		val frontCameraMirrorKey = booleanPreferencesKey("pref_front_camera_mirror")
		// Selected video size per camera, held as the Gson JSON of one PictureSize.
		val backCameraVideoResolutionKey = stringPreferencesKey("pref_video_resolutions_back_camera")
		val frontCameraVideoResolutionKey = stringPreferencesKey("pref_video_resolutions_front_camera")
		// Supported video sizes per camera, held as a JSON array of PictureSize; only the saved
		// checks and the list getters read these.
		val frontCameraSupportedVideoResolutionsKey = stringPreferencesKey("prefs_supported_video_front_camera_resolutions")
		val backCameraSupportedVideoResolutionsKey = stringPreferencesKey("prefs_supported_video_back_camera_resolutions")
		val themeKey = intPreferencesKey("pref_theme")
		val flashStatusKey = intPreferencesKey("pref_flash_status")
		val divideResolutionKey = booleanPreferencesKey("pref_divide_resolution")
		val appLanguageSelectedShownKey = booleanPreferencesKey("pref_app_language_selected_shown")
		val imageQualityKey = intPreferencesKey("pref_image_quality")
		val volumeButtonFunctionKey = intPreferencesKey("pref_volume_button_function")
		val enableVoiceCommandKey = booleanPreferencesKey("pref_enable_voice_command")
		val voiceCommandKey = stringPreferencesKey("pref_voice_command")
		val enableStampForVideoKey = booleanPreferencesKey("pref_enable_stamp_for_video")
		val gridOptionKey = intPreferencesKey("pref_grid_option")
		// Supported photo sizes per camera, written from the camera library's sizes by
		// saveFrontSupportedSizes and saveBackSupportedSizes.
		val frontCameraResolutionsKey = stringPreferencesKey("prefs_supported_front_camera_resolutions")
		val backCameraResolutionsKey = stringPreferencesKey("prefs_supported_back_camera_resolutions")
		// Selected photo size per camera, written by saveFrontCameraSize and saveBackCameraSize.
		val frontCameraSelectedResolutionKey = stringPreferencesKey("prefs_selected_front_camera_resolution")
		val backCameraSelectedResolutionKey = stringPreferencesKey("prefs_selected_back_camera_resolution")
		val enableShutterSoundKey = booleanPreferencesKey("pref_camera_sound")
		private val videoViewFlagKey = booleanPreferencesKey("pref_video_view_flag")
		val reviewPhotoKey = booleanPreferencesKey("pref_review_photo")
		val hideStampWhileCaptureKey = booleanPreferencesKey("hide_stamp_while_capture")
		val snapShotOptionKey = booleanPreferencesKey("pref_snap_shot_option")
		val showAddStampOnDocumentConfirmationKey = booleanPreferencesKey("pref_is_show_add_stamp_on_document_confirmation")
		val showStampAddedOnDocumentAlertKey = booleanPreferencesKey("pref_is_show_stamp_added_on_document_alert")
		val addStampOnScannedImagesKey = booleanPreferencesKey("pref_is_add_stamp_on_scanned_images")
		val scannedDocumentSaveFormatKey = intPreferencesKey("pref_scanned_document_save_format")
		val cameraFacingKey = intPreferencesKey("pref_camera_facing")
		val cameraTimerKey = intPreferencesKey("pref_camera_timer")
	}

	suspend fun isEnableShutterSound(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.enableShutterSoundKey] ?: false
	}

	/**
	 * Defaults to true, so mirroring stays on until saveFrontCameraMirror(false) is called, and it
	 * turns on again after clearSettings removes the key.
	 */
	suspend fun isFrontCameraMirrorEnabled(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.frontCameraMirrorKey] ?: true
	}

	/**
	 * Only a non-empty string counts; a key holding an empty string reads as not saved, the same
	 * as an absent key.
	 */
	suspend fun isFrontCameraResolutionsSaved(): Boolean =
		dataStore.data.map { preferences ->
			!preferences[PreferenceKeys.frontCameraResolutionsKey].isNullOrEmpty()
		}.first()

	/**
	 * Both cameras' lists are required; with only the back list stored, this returns false.
	 */
	suspend fun isSupportedVideoResolutionsSaved(): Boolean =
		dataStore.data.map { preferences ->
			!preferences[PreferenceKeys.backCameraSupportedVideoResolutionsKey].isNullOrEmpty() &&
				!preferences[PreferenceKeys.frontCameraSupportedVideoResolutionsKey].isNullOrEmpty()
		}.first()

	suspend fun isHideStampWhileCapture(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.hideStampWhileCaptureKey] ?: false
	}

	suspend fun isReviewPhotoEnabled(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.reviewPhotoKey] ?: false
	}

	/**
	 * This flag and the two other document stamp flags default to true or false as shown, and
	 * clearSettings leaves all three untouched.
	 */
	suspend fun isShowAddStampOnDocumentConfirmation(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.showAddStampOnDocumentConfirmationKey] ?: true
	}

	suspend fun isSnapShotOptionEnabled(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.snapShotOptionKey] ?: true
	}

	suspend fun isShowStampAddedOnDocumentAlert(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.showStampAddedOnDocumentAlertKey] ?: true
	}

	suspend fun isStampForVideoEnabled(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.enableStampForVideoKey] ?: true
	}

	// True once a back camera video resolution has been stored
	suspend fun isBackCameraVideoResolutionSaved(): Boolean {
		val preferences = dataStore.data.first()
		// Any non-empty text counts, including the literal null that saveBackCameraVideoResolution
		// writes for a null size; the content is not parsed here.
		val pictureSizeJson: CharSequence = preferences[PreferenceKeys.backCameraVideoResolutionKey] ?: ""
		return pictureSizeJson.isNotEmpty()
	}

	// True once a front camera video resolution has been stored
	suspend fun isFrontCameraVideoResolutionSaved(): Boolean {
		val preferences = dataStore.data.first()
		val pictureSizeJson: CharSequence = preferences[PreferenceKeys.frontCameraVideoResolutionKey] ?: ""
		return pictureSizeJson.isNotEmpty()
	}

	suspend fun getBackCameraSelectedResolution(): PictureSize? {
		// For a missing key fromJson receives null and returns null. Any Throwable from the read
		// or the parse, such as malformed JSON, is logged and turned into null instead of reaching
		// the caller.
		return try {
			val preferences = dataStore.data.first()
			val pictureSizeJson = preferences[PreferenceKeys.backCameraSelectedResolutionKey]
			Gson().fromJson(pictureSizeJson, PictureSize::class.java)
		} catch (e: Throwable) {
			ErrorLogger.INSTANCE.logThrowable(e, true)
			null
		}
	}

	/**
	 * Returns null when nothing is stored. Otherwise the JSON array is decoded through a TypeToken
	 * so Gson builds PictureSize elements, then sorted in place by PictureSize's own ordering, so
	 * the order saveBackSupportedSizes wrote does not matter. Parse errors are not caught here.
	 */
	suspend fun getBackCameraResolutions(): ArrayList<PictureSize>? {
		val preferences = dataStore.data.first()
		val pictureSizes = preferences[PreferenceKeys.backCameraResolutionsKey] ?: ""
		if (pictureSizes.isNotEmpty()) {
			val type = object : TypeToken<ArrayList<PictureSize>>() {}.type
			val backCameraResolutions: ArrayList<PictureSize>? = Gson().fromJson(pictureSizes, type)
			if (backCameraResolutions != null) {
				backCameraResolutions.sort()
			}
			return backCameraResolutions
		}
		return null
	}

	suspend fun getCameraFacing(): Int {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.cameraFacingKey] ?: 0
	}

	suspend fun getCameraTimer(): Int {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.cameraTimerKey] ?: 0
	}

	/**
	 * An unset flash falls back to FlashMode.AUTO's int value, the same int form that
	 * saveFlashStatus writes.
	 */
	suspend fun getFlashStatus(): Int {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.flashStatusKey] ?: FlashMode.AUTO.value
	}

	/**
	 * Same null handling and error logging as getBackCameraSelectedResolution, applied to the
	 * front camera key.
	 */
	suspend fun getFrontCameraSelectedResolution(): PictureSize? {
		return try {
			val preferences = dataStore.data.first()
			val pictureSizeJson = preferences[PreferenceKeys.frontCameraSelectedResolutionKey]
			Gson().fromJson(pictureSizeJson, PictureSize::class.java)
		} catch (e: Throwable) {
			ErrorLogger.INSTANCE.logThrowable(e, true)
			null
		}
	}

	/**
	 * Same decoding and sorting as getBackCameraResolutions, applied to the front camera key.
	 */
	suspend fun getFrontCameraResolutions(): ArrayList<PictureSize>? {
		val preferences = dataStore.data.first()
		val pictureSizes = preferences[PreferenceKeys.frontCameraResolutionsKey] ?: ""
		if (pictureSizes.isNotEmpty()) {
			val type = object : TypeToken<ArrayList<PictureSize>>() {}.type
			val frontCameraResolutions: ArrayList<PictureSize>? = Gson().fromJson(pictureSizes, type)
			if (frontCameraResolutions != null) {
				frontCameraResolutions.sort()
			}
			return frontCameraResolutions
		}
		return null
	}

	suspend fun getGridOption(): Int {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.gridOptionKey] ?: 0
	}

	/**
	 * Quality reads as 90 when unset or after clearSettings has removed it.
	 */
	suspend fun getImageQuality(): Int {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.imageQualityKey] ?: 90
	}

	suspend fun isRecordAudioEnabled(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.recordAudioKey] ?: true
	}

	suspend fun getScannedDocumentFormat(): Int {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.scannedDocumentSaveFormatKey] ?: 0
	}

	suspend fun getTheme(): Int {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.themeKey] ?: 0
	}

	/**
	 * The fallback runs only when no path is stored, and its result is returned without being
	 * saved, so every call without a stored path calls MediaSaver.ensureCameraDirectory again.
	 */
	suspend fun getStoragePath(): String {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.storagePathKey] ?: MediaSaver.ensureCameraDirectory()
	}

	suspend fun getTouchCameraFunction(): Int {
		val preferences = dataStore.data.first()
		// An unset touch function reads as 1, not 0 as the other int settings do.
		return preferences[PreferenceKeys.touchCameraFunctionKey] ?: 1
	}

	/**
	 * An absent key becomes an empty string, which Gson parses to null; a stored literal null also
	 * reads back as null. Malformed JSON is not caught and reaches the caller.
	 */
	suspend fun getBackCameraVideoResolution(): PictureSize? {
		val preferences = dataStore.data.first()
		val pictureSizes = preferences[PreferenceKeys.backCameraVideoResolutionKey] ?: ""
		return Gson().fromJson(pictureSizes, PictureSize::class.java)
	}

	/**
	 * Decodes and sorts like getBackCameraResolutions, but reads the supported video list for the
	 * back camera.
	 */
	suspend fun getBackCameraSupportedVideoResolutions(): ArrayList<PictureSize>? {
		val preferences = dataStore.data.first()
		val pictureSizes = preferences[PreferenceKeys.backCameraSupportedVideoResolutionsKey] ?: ""
		if (pictureSizes.isNotEmpty()) {
			val type = object : TypeToken<ArrayList<PictureSize>>() {}.type
			val supportedVideoResolutions: ArrayList<PictureSize>? = Gson().fromJson(pictureSizes, type)
			if (supportedVideoResolutions != null) {
				supportedVideoResolutions.sort()
			}
			return supportedVideoResolutions
		}
		return null
	}

	/**
	 * Front counterpart of getBackCameraVideoResolution, with the same empty and null results.
	 */
	suspend fun getFrontCameraVideoResolution(): PictureSize? {
		val preferences = dataStore.data.first()
		val pictureSizes = preferences[PreferenceKeys.frontCameraVideoResolutionKey] ?: ""
		return Gson().fromJson(pictureSizes, PictureSize::class.java)
	}

	/**
	 * Decodes and sorts like getBackCameraResolutions, applied to the front supported video list.
	 */
	suspend fun getFrontSupportedVideoResolutions(): ArrayList<PictureSize>? {
		val preferences = dataStore.data.first()
		val pictureSizes = preferences[PreferenceKeys.frontCameraSupportedVideoResolutionsKey] ?: ""
		if (pictureSizes.isNotEmpty()) {
			val type = object : TypeToken<ArrayList<PictureSize>>() {}.type
			val supportedVideoResolutions: ArrayList<PictureSize>? = Gson().fromJson(pictureSizes, type)
			if (supportedVideoResolutions != null) {
				supportedVideoResolutions.sort()
			}
			return supportedVideoResolutions
		}
		return null
	}

	suspend fun getVoiceCommand(): String {
		val preferences = dataStore.data.first()
		// The command word is Photo until saveVoiceCommand stores another; clearSettings brings
		// the default back.
		return preferences[PreferenceKeys.voiceCommandKey] ?: "Photo"
	}

	suspend fun isVoiceCommandEnabled(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.enableVoiceCommandKey] ?: false
	}

	suspend fun getVolumeButtonFunction(): Int {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.volumeButtonFunctionKey] ?: 0
	}

	suspend fun isAddStampOnScannedImages(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.addStampOnScannedImagesKey] ?: false
	}

	suspend fun isAppLanguageSelectedShown(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.appLanguageSelectedShownKey] ?: false
	}

	suspend fun isBackCameraResolutionsSaved(): Boolean =
		dataStore.data.map { preferences ->
			!preferences[PreferenceKeys.backCameraResolutionsKey].isNullOrEmpty()
		}.first()

	// All three checks must pass; stops at the first one that fails
	suspend fun isVideoResolutionsSaved(): Boolean {
		// Each check takes its own snapshot, so a write landing between checks is seen only by the
		// later ones.
		if (!isSupportedVideoResolutionsSaved()) {
			return false
		}
		// Example: with both supported lists stored and removeVideoResolutions just run, this
		// second check fails and the front resolution is never read.
		if (!isBackCameraVideoResolutionSaved()) {
			return false
		}
		return isFrontCameraVideoResolutionSaved()
	}

	suspend fun isDivideResolutionEnabled(): Boolean {
		val preferences = dataStore.data.first()
		return preferences[PreferenceKeys.divideResolutionKey] ?: false
	}

	// Removes the user settings; supported resolutions, the language prompt flag and the timer stay.
	suspend fun clearSettings() {
		// All removals run in one edit, so readers see a single update in which every listed key
		// has reverted to its default.
		dataStore.edit {
			// Besides the keys named above, the three document stamp flags are also left with
			// their values.
			it.remove(PreferenceKeys.backCameraSelectedResolutionKey)
			it.remove(PreferenceKeys.frontCameraSelectedResolutionKey)
			it.remove(PreferenceKeys.storagePathKey)
			it.remove(PreferenceKeys.hideStampWhileCaptureKey)
			it.remove(PreferenceKeys.divideResolutionKey)
			it.remove(PreferenceKeys.snapShotOptionKey)
			it.remove(PreferenceKeys.enableShutterSoundKey)
			it.remove(PreferenceKeys.reviewPhotoKey)
			it.remove(PreferenceKeys.touchCameraFunctionKey)
			it.remove(PreferenceKeys.recordAudioKey)
			it.remove(PreferenceKeys.themeKey)
			it.remove(PreferenceKeys.frontCameraMirrorKey)
			// Removing the two selected video sizes makes isVideoResolutionsSaved return false,
			// even though the supported video lists remain.
			it.remove(PreferenceKeys.backCameraVideoResolutionKey)
			it.remove(PreferenceKeys.frontCameraVideoResolutionKey)
			it.remove(PreferenceKeys.imageQualityKey)
			it.remove(PreferenceKeys.volumeButtonFunctionKey)
			it.remove(PreferenceKeys.gridOptionKey)
			it.remove(PreferenceKeys.enableVoiceCommandKey)
			it.remove(PreferenceKeys.voiceCommandKey)
			it.remove(PreferenceKeys.enableStampForVideoKey)
			it.remove(PreferenceKeys.flashStatusKey)
			it.remove(PreferenceKeys.scannedDocumentSaveFormatKey)
			it.remove(PreferenceKeys.cameraFacingKey)
		}
	}

	/**
	 * Clears only the selected video sizes. The supported lists stay, so
	 * isSupportedVideoResolutionsSaved still holds while isVideoResolutionsSaved turns false.
	 */
	suspend fun removeVideoResolutions() {
		dataStore.edit { preferences ->
			preferences.remove(PreferenceKeys.backCameraVideoResolutionKey)
			preferences.remove(PreferenceKeys.frontCameraVideoResolutionKey)
		}
	}

	/**
	 * Only ever sets true. No method here writes false and clearSettings keeps this key, so once
	 * set the flag stays set.
	 */
	suspend fun saveAppLanguageSelectedShown() =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.appLanguageSelectedShownKey] = true
		}

	/**
	 * Expression-bodied savers like this return the Preferences snapshot from edit. Gson writes a
	 * null size as the text null, which getBackCameraSelectedResolution decodes back to null.
	 */
	suspend fun saveBackCameraSize(cameraSize: PictureSize?) =
		dataStore.edit { preferences ->
			val json = Gson().toJson(cameraSize)
			preferences[PreferenceKeys.backCameraSelectedResolutionKey] = json
		}

	/**
	 * Returns before opening an edit when the collection is null or empty, so an earlier list
	 * survives. Each library Size is copied by width and height; for example a 1920 by 1080 Size
	 * becomes PictureSize(1920, 1080). The given order is kept, and sorting happens on read.
	 */
	suspend fun saveBackSupportedSizes(supportedSizes: Collection<Size>?) {
		if (supportedSizes.isNullOrEmpty()) return
		val pictureSizes = supportedSizes.map { PictureSize(it.width, it.height) }
		val json = Gson().toJson(pictureSizes)
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.backCameraResolutionsKey] = json
		}
	}

	suspend fun saveCameraFacing(cameraFacing: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.cameraFacingKey] = cameraFacing
		}

	suspend fun saveEnableShutterSound(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.enableShutterSoundKey] = enabled
		}

	/**
	 * The timer is not among the keys clearSettings removes, so it persists across a reset.
	 */
	suspend fun saveCameraTimer(cameraTimer: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.cameraTimerKey] = cameraTimer
		}

	suspend fun saveDivideResolution(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.divideResolutionKey] = enabled
		}

	suspend fun saveStampForVideoEnabled(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.enableStampForVideoKey] = enabled
		}

	suspend fun saveFlashStatus(flashStatus: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.flashStatusKey] = flashStatus
		}

	suspend fun saveFrontCameraMirror(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.frontCameraMirrorKey] = enabled
		}

	/**
	 * Front counterpart of saveBackCameraSize, with the same handling of a null size.
	 */
	suspend fun saveFrontCameraSize(cameraSize: PictureSize?) =
		dataStore.edit { preferences ->
			val json = Gson().toJson(cameraSize)
			preferences[PreferenceKeys.frontCameraSelectedResolutionKey] = json
		}

	/**
	 * Mirrors saveBackSupportedSizes for the front key, including the early return on null or
	 * empty input.
	 */
	suspend fun saveFrontSupportedSizes(supportedSizes: Collection<Size>?) {
		if (supportedSizes.isNullOrEmpty()) return
		val pictureSizes = supportedSizes.map { PictureSize(it.width, it.height) }
		val json = Gson().toJson(pictureSizes)
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.frontCameraResolutionsKey] = json
		}
	}

	suspend fun saveGridOption(gridOption: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.gridOptionKey] = gridOption
		}

	suspend fun saveHideStampWhileCapture(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.hideStampWhileCaptureKey] = enabled
		}

	suspend fun saveImageQuality(imageQuality: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.imageQualityKey] = imageQuality
		}

	suspend fun saveAddStampOnScannedImages(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.addStampOnScannedImagesKey] = enabled
		}

	suspend fun saveShowAddStampOnDocumentConfirmation(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.showAddStampOnDocumentConfirmationKey] = enabled
		}

	suspend fun saveShowStampAddedOnDocumentAlert(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.showStampAddedOnDocumentAlertKey] = enabled
		}

	suspend fun saveRecordAudio(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.recordAudioKey] = enabled
		}

	/**
	 * Block body, so this returns Unit rather than the edited Preferences that the
	 * expression-bodied savers return.
	 */
	suspend fun saveReviewPhoto(enabled: Boolean) {
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.reviewPhotoKey] = enabled
		}
	}

	suspend fun saveScannedDocumentFormat(format: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.scannedDocumentSaveFormatKey] = format
		}

	suspend fun saveTheme(theme: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.themeKey] = theme
		}

	suspend fun saveSnapShotOption(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.snapShotOptionKey] = enabled
		}

	suspend fun saveStoragePath(storagePath: String) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.storagePathKey] = storagePath
		}

	suspend fun saveTouchCameraFunction(touchCameraFunction: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.touchCameraFunctionKey] = touchCameraFunction
		}

	/**
	 * A null size is stored as the text null. isBackCameraVideoResolutionSaved counts that as
	 * saved, and getBackCameraVideoResolution reads it back as null.
	 */
	suspend fun saveBackCameraVideoResolution(videoSize: PictureSize?) {
		dataStore.edit { preferences ->
			val json = Gson().toJson(videoSize)
			preferences[PreferenceKeys.backCameraVideoResolutionKey] = json
		}
	}

	/**
	 * A null or empty list writes nothing, so a list saved earlier survives.
	 */
	suspend fun saveBackCameraSupportedVideoResolutions(videoSizes: List<PictureSize>?) {
		// The emptiness test sits inside the edit, so a transaction still runs when nothing is
		// written; saveBackSupportedSizes instead returns before editing.
		dataStore.edit { preferences ->
			if (!videoSizes.isNullOrEmpty()) {
				preferences[PreferenceKeys.backCameraSupportedVideoResolutionsKey] = Gson().toJson(videoSizes)
			}
		}
	}

	/**
	 * Front counterpart of saveBackCameraVideoResolution, with the same handling of a null size.
	 */
	suspend fun saveFrontCameraVideoResolution(videoSize: PictureSize?) {
		dataStore.edit { preferences ->
			val json = Gson().toJson(videoSize)
			preferences[PreferenceKeys.frontCameraVideoResolutionKey] = json
		}
	}

	/**
	 * A null or empty list writes nothing, so a list saved earlier survives.
	 */
	suspend fun saveFrontCameraSupportedVideoResolutions(videoSizes: List<PictureSize>?) {
		dataStore.edit { preferences ->
			if (!videoSizes.isNullOrEmpty()) {
				preferences[PreferenceKeys.frontCameraSupportedVideoResolutionsKey] = Gson().toJson(videoSizes)
			}
		}
	}

	/**
	 * Any string is stored as given, including an empty one; getVoiceCommand falls back to Photo
	 * only when the key is absent.
	 */
	suspend fun saveVoiceCommand(voiceCommand: String) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.voiceCommandKey] = voiceCommand
		}

	suspend fun saveVoiceCommandEnabled(enabled: Boolean) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.enableVoiceCommandKey] = enabled
		}

	suspend fun saveVolumeButtonFunction(volumeButtonFunction: Int) =
		dataStore.edit { preferences ->
			preferences[PreferenceKeys.volumeButtonFunctionKey] = volumeButtonFunction
		}
}
