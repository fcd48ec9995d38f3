/*
 * Moves settings from the old "CameraPrefs" SharedPreferences file into SettingsStore,
 * ValneZoPreferences and DataStore, deleting moved keys as it goes. initializePreferences is the
 * entry point: behind one DataStore flag it runs the steps in a fixed order, reapplies the stored
 * theme and then sets that flag. Most steps also check their own DataStore flag and set it only
 * after their writes. Stamps are passed as the numbers 1 to 4, matching the time, signature,
 * location and logo keys read for each, and old text labels become indexes through per-setting
 * maps.
 */
package app.util

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.camera.CameraMode
import app.settings.ValneZoPreferences
import app.settings.SettingsStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.otaliastudios.cameraview.size.Size
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.PictureSize
import kotlinx.coroutines.flow.first

object CameraPrefsMigration {
    /**
     * For stamps 1 to 4, copies the stored X and Y coordinates to applyBackPosition only when both
     * keys exist, then deletes them, so a second run writes nothing. The defaults of 200 are used
     * only when a stored value cannot be read as an int. It must run after
     * migrateStampPositionValues, which reads these same keys to detect manual placement.
     */
    @Suppress("SpellCheckingInspection")
    private suspend fun migrateStampCoordinates(context: Context, settingsStore: SettingsStore) {
        if (hasPreference(context, "TimeStampXPosition") && hasPreference(
                context,
                "TimeStampYPosition"
            )
        ) {
            val timeXPosition = getIntPreference(context, "TimeStampXPosition", 200)
            val timeYPosition = getIntPreference(context, "TimeStampYPosition", 200)

            settingsStore.applyBackPosition(1, timeXPosition, timeYPosition)

            removePreference(context, "TimeStampXPosition")
            removePreference(context, "TimeStampYPosition")
        }
        // This key pair must stay identical to the one in hasSignatureStampPosition, or manual
        // placement is no longer detected there.
        if (hasPreference(context, "SignatureStampXPosition") && hasPreference(
                context,
                "SignatureTimeStampYPosition"
            )
        ) {
            val signatureXPosition = getIntPreference(context, "SignatureStampXPosition", 200)
            val signatureYPosition = getIntPreference(context, "SignatureTimeStampYPosition", 200)

            settingsStore.applyBackPosition(2, signatureXPosition, signatureYPosition)

            removePreference(context, "SignatureStampXPosition")
            removePreference(context, "SignatureTimeStampYPosition")
        }

        // Same pairing rule as above, with hasLocationStampPosition.
        if (hasPreference(context, "LocationStampXPosition") && hasPreference(
                context,
                "LocationTimeStampYPosition"
            )
        ) {
            val locationXPosition = getIntPreference(context, "LocationStampXPosition", 200)
            val locationYPosition = getIntPreference(context, "LocationTimeStampYPosition", 200)

            settingsStore.applyBackPosition(3, locationXPosition, locationYPosition)

            removePreference(context, "LocationStampXPosition")
            removePreference(context, "LocationTimeStampYPosition")
        }

        if (hasPreference(context, "LogoXPosition") && hasPreference(context, "LogoYPosition")) {
            val logoXPosition = getIntPreference(context, "LogoXPosition", 200)
            val logoYPosition = getIntPreference(context, "LogoYPosition", 200)

            settingsStore.applyBackPosition(4, logoXPosition, logoYPosition)

            removePreference(context, "LogoXPosition")
            removePreference(context, "LogoYPosition")
        }
    }

    /**
     * Used when positions are already stored as ints: each key present is copied into the picture
     * or video slot of its stamp. A key still holding a text label makes getIntPreference fail its
     * cast, log it and return the default, so 0, or 2 for the logo, is saved.
     */
    private suspend fun migrateStampPositions(context: Context) {
        val settingsStore = SettingsStore()
        if (hasPreference(context, "prefs_time_stamp_stamp_position")) {
            val timePosition = getIntPreference(context, "prefs_time_stamp_stamp_position", 0)
            settingsStore.savePosition(1, CameraMode.PICTURE, timePosition)
        }
        if (hasPreference(context, "prefs_video_time_stamp_stamp_position")) {
            val videoTimePosition =
                getIntPreference(context, "prefs_video_time_stamp_stamp_position", 0)
            settingsStore.savePosition(1, CameraMode.VIDEO, videoTimePosition)
        }

        if (hasPreference(context, "pref_signature_stamp_position")) {
            val signaturePosition = getIntPreference(context, "pref_signature_stamp_position", 0)
            settingsStore.savePosition(2, CameraMode.PICTURE, signaturePosition)
        }
        if (hasPreference(context, "pref_video_signature_stamp_position")) {
            val videoSignaturePosition =
                getIntPreference(context, "pref_video_signature_stamp_position", 0)
            settingsStore.savePosition(2, CameraMode.VIDEO, videoSignaturePosition)
        }

        if (hasPreference(context, "pref_location_stamp_position")) {
            val locationPosition = getIntPreference(context, "pref_location_stamp_position", 0)
            settingsStore.savePosition(3, CameraMode.PICTURE, locationPosition)
        }
        if (hasPreference(context, "pref_video_location_stamp_position")) {
            val videoLocationPosition =
                getIntPreference(context, "pref_video_location_stamp_position", 0)
            settingsStore.savePosition(3, CameraMode.VIDEO, videoLocationPosition)
        }

        if (hasPreference(context, "pref_signature_logo_position")) {
            val logoPosition = getIntPreference(context, "pref_signature_logo_position", 2)
            settingsStore.savePosition(4, CameraMode.PICTURE, logoPosition)
        }
        if (hasPreference(context, "pref_video_logo_position")) {
            val videoLogoPosition = getIntPreference(context, "pref_video_logo_position", 2)
            settingsStore.savePosition(4, CameraMode.VIDEO, videoLogoPosition)
        }
    }

    /**
     * Turns each font-style label into an index from 0 to 6 for stamps 1 to 3; a missing or
     * unknown label looks up null and leaves that stamp's style untouched. Example: "Bold Italic"
     * under the time-stamp key saves 3 for stamp 1.
     */
    private suspend fun migrateFontStyles(context: Context, settingsStore: SettingsStore) {
        val fontStyleMap = HashMap<String?, Int?>()
        fontStyleMap["Normal"] = 0
        fontStyleMap["Bold"] = 1
        fontStyleMap["Italic"] = 2
        fontStyleMap["Bold Italic"] = 3
        fontStyleMap["Strike Through"] = 4
        fontStyleMap["Underlined"] = 5
        fontStyleMap["Outlined"] = 6

        var timeStampFontStyle = getStringPreference(context, "pref_font_style_for_time_stamp", "")
        val timeFontStyleIndex = fontStyleMap[timeStampFontStyle]
        if (timeFontStyleIndex != null && timeFontStyleIndex != -1) {
            settingsStore.saveFontStyle(1, timeFontStyleIndex)
        }

        val signatureStampFontStyle =
            getStringPreference(context, "pref_font_style_for_signature_stamp", "")
        val signatureFontStyleIndex = fontStyleMap[signatureStampFontStyle]
        if (signatureFontStyleIndex != null && signatureFontStyleIndex != -1) {
            settingsStore.saveFontStyle(2, signatureFontStyleIndex)
        }

        val locationStampFontStyle =
            getStringPreference(context, "pref_font_style_for_location_stamp", "")
        val locationFontStyleIndex = fontStyleMap[locationStampFontStyle]
        if (locationFontStyleIndex != null && locationFontStyleIndex != -1) {
            settingsStore.saveFontStyle(3, locationFontStyleIndex)
        }
    }

    /**
     * The index flag tells which format the old values have. Unset means text labels, which are
     * mapped to indexes before the flag is set; set means ints, copied straight across. Any throw
     * is logged, ends the step and skips migrateStampCoordinates.
     */
    private suspend fun migrateAllPreferences(context: Context) {
        try {
            val migrationIndexKey =
                booleanPreferencesKey("migration_for_saving_index_instead_string_value")

            // Comparing with true treats a missing flag, read as null, as not migrated.
            val isIndexMigrated =
                ImageShareUtils.getDataStore(context).data.first()[migrationIndexKey] == (true)
            val settingsStore = SettingsStore()
            val photoPrefs = ValneZoPreferences()

            if (!isIndexMigrated) {
                migrateStampPositionValues(
                    context,
                    settingsStore
                )

                migrateThemePreference(context, photoPrefs)
                migrateFontStyles(context, settingsStore)
                migrateTouchCameraFunction(context, photoPrefs)

                // Set only after all four label conversions, so a throw in any of them leaves it
                // unset and the label path is taken again when this runs next.
                ImageShareUtils.getDataStore(context).edit { preferences ->
                    preferences[migrationIndexKey] = true
                }
            } else {
                migrateStampPositions(context)

                // Unlike the label path, these calls write even when the key is absent, saving the
                // default given here, such as 1 for the touch function.
                photoPrefs.saveTheme(getIntPreference(context, "pref_theme", 0))

                settingsStore.saveFontStyle(
                    1,
                    getIntPreference(context, "pref_font_style_for_time_stamp", 0)
                )
                settingsStore.saveFontStyle(
                    2,
                    getIntPreference(context, "pref_font_style_for_signature_stamp", 0)
                )
                settingsStore.saveFontStyle(
                    3,
                    getIntPreference(context, "pref_font_style_for_location_stamp", 0)
                )
                photoPrefs.saveTouchCameraFunction(
                    getIntPreference(
                        context,
                        "pref_touch_camera_function",
                        1
                    )
                )
            }

            // Runs last because migrateStampPositionValues uses these coordinate keys to choose
            // Manual (7); deleting them first would lose that choice.
            migrateStampCoordinates(
                context,
                settingsStore
            )
        } catch (ex: Throwable) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
        }
    }

    /**
     * Maps position labels to indexes 0 to 7. In picture mode, a stamp with both coordinate keys
     * present gets 7, the Manual index, whatever its label says; otherwise the label decides.
     * Video slots come only from labels. Missing or unknown labels look up null and are skipped.
     * Example: time label "Top Center" with no coordinate keys saves 4 for stamp 1 in picture
     * mode.
     */
    private suspend fun migrateStampPositionValues(
        context: Context,
        settingsStore: SettingsStore
    ) {
        val stampPositionMap = HashMap<String?, Int?>()
        stampPositionMap["Bottom Right"] = 0
        stampPositionMap["Bottom Center"] = 1
        stampPositionMap["Bottom Left"] = 2
        stampPositionMap["Top Right"] = 3
        stampPositionMap["Top Center"] = 4
        stampPositionMap["Top Left"] = 5
        stampPositionMap["Center"] = 6
        stampPositionMap["Manual"] = 7

        // Time Stamp
        if (hasTimeStampPosition(context)) {
            settingsStore.savePosition(1, CameraMode.PICTURE, 7)
        } else {
            val timeStampPosition =
                getStringPreference(context, "prefs_time_stamp_stamp_position", "")
            val timePosition = stampPositionMap[timeStampPosition]
            if (timePosition != null && timePosition != -1) {
                settingsStore.savePosition(1, CameraMode.PICTURE, timePosition)
            }
        }

        // Video Time Stamp
        val videoTimeStampPosition =
            getStringPreference(context, "prefs_video_time_stamp_stamp_position", "")
        val videoTimePosition = stampPositionMap[videoTimeStampPosition]
        if (videoTimePosition != null && videoTimePosition != -1) {
            settingsStore.savePosition(1, CameraMode.VIDEO, videoTimePosition)
        }

        // Signature Stamp
        if (hasSignatureStampPosition(context)) {
            settingsStore.savePosition(2, CameraMode.PICTURE, 7)
        } else {
            val signatureStampPosition =
                getStringPreference(context, "pref_signature_stamp_position", "")
            val signaturePosition = stampPositionMap[signatureStampPosition]
            if (signaturePosition != null && signaturePosition != -1) {
                settingsStore.savePosition(2, CameraMode.PICTURE, signaturePosition)
            }
        }

        // Video Signature Stamp
        val videoSignatureStampPosition =
            getStringPreference(context, "pref_video_signature_stamp_position", "")
        val videoSignaturePosition = stampPositionMap[videoSignatureStampPosition]
        if (videoSignaturePosition != null && videoSignaturePosition != -1) {
            settingsStore.savePosition(2, CameraMode.VIDEO, videoSignaturePosition)
        }

        // Location Stamp
        if (hasLocationStampPosition(context)) {
            settingsStore.savePosition(3, CameraMode.PICTURE, 7)
        } else {
            val locationStampPosition =
                getStringPreference(context, "pref_location_stamp_position", "")
            val locationPosition = stampPositionMap[locationStampPosition]
            if (locationPosition != null && locationPosition != -1) {
                settingsStore.savePosition(3, CameraMode.PICTURE, locationPosition)
            }
        }

        // Video Location Stamp
        val videoLocationStampPosition =
            getStringPreference(context, "pref_video_location_stamp_position", "")
        val videoLocationPosition = stampPositionMap[videoLocationStampPosition]
        if (videoLocationPosition != null && videoLocationPosition != -1) {
            settingsStore.savePosition(3, CameraMode.VIDEO, videoLocationPosition)
        }

        // Logo Stamp
        if (hasLogoPosition(context)) {
            settingsStore.savePosition(4, CameraMode.PICTURE, 7)
        } else {
            val logoPosition = getStringPreference(context, "pref_signature_logo_position", "")
            val logoStampPosition = stampPositionMap[logoPosition]
            if (logoStampPosition != null && logoStampPosition != -1) {
                settingsStore.savePosition(4, CameraMode.PICTURE, logoStampPosition)
            }
        }

        // Video Logo Stamp
        val videoLogoPosition = getStringPreference(context, "pref_video_logo_position", "")
        val videoLogoStampPosition = stampPositionMap[videoLogoPosition]
        if (videoLogoStampPosition != null && videoLogoStampPosition != -1) {
            settingsStore.savePosition(4, CameraMode.VIDEO, videoLogoStampPosition)
        }
    }

    /**
     * Needs both keys of the pair, the same condition migrateStampCoordinates uses before moving
     * and deleting them.
     */
    private fun hasTimeStampPosition(context: Context): Boolean {
        return hasPreference(context, "TimeStampXPosition") && hasPreference(
            context,
            "TimeStampYPosition"
        )
    }

    private fun hasSignatureStampPosition(context: Context): Boolean {
        return hasPreference(context, "SignatureStampXPosition") && hasPreference(
            context,
            "SignatureTimeStampYPosition"
        )
    }

    private fun hasLocationStampPosition(context: Context): Boolean {
        return hasPreference(context, "LocationStampXPosition") && hasPreference(
            context,
            "LocationTimeStampYPosition"
        )
    }

    private fun hasLogoPosition(context: Context): Boolean {
        return hasPreference(context, "LogoXPosition") && hasPreference(context, "LogoYPosition")
    }

    /**
     * Maps "System default", "Light" and "Dark" to 0, 1 and 2; a missing or unrecognised value
     * saves nothing.
     */
    private suspend fun migrateThemePreference(context: Context, photoPrefs: ValneZoPreferences) {
        val themeMap: MutableMap<String?, Int?> = HashMap()
        themeMap["System default"] = 0
        themeMap["Light"] = 1
        themeMap["Dark"] = 2

        val themeIndex = themeMap[getStringPreference(context, "pref_theme", "")]
        if (themeIndex != null && themeIndex != -1) {
            photoPrefs.saveTheme(themeIndex)
        }
    }

    /**
     * Labels become 0 to 2; a missing or unknown label leaves the stored touch function unchanged.
     */
    private suspend fun migrateTouchCameraFunction(context: Context, photoPrefs: ValneZoPreferences) {
        val touchFunctionMap: MutableMap<String?, Int?> = HashMap()
        touchFunctionMap["Capture photo"] = 0
        touchFunctionMap["Auto Focus"] = 1
        touchFunctionMap["Snap"] = 2

        val touchCameraFunction =
            touchFunctionMap[getStringPreference(context, "pref_touch_camera_function", "")]
        if (touchCameraFunction != null && touchCameraFunction != -1) {
            photoPrefs.saveTouchCameraFunction(touchCameraFunction)
        }
    }

    /**
     * Builds one LocationText from the separate old keys and saves it whole, then deletes the old
     * keys and sets its flag. Missing keys take the defaults shown, so city and current location
     * start selected. A throw is logged and leaves the flag unset; if the save itself threw, the
     * old keys remain.
     */
    private suspend fun migrateLocationText(application: Application) {
        try {
            val migrationKey =
                booleanPreferencesKey("pref_perform_location_migration_version_code_35")

            // Comparing with true lets a missing flag run the step.
            if (ImageShareUtils.getDataStore(application).data.first()[migrationKey] != (true)) {
                val settingsStore = SettingsStore()

                val locationText = LocationText()
                locationText.areaSelected =
                    getBooleanPreference(application, "AreaSelected", false)
                locationText.citySelected =
                    getBooleanPreference(application, "CitySelected", true)
                locationText.stateSelected =
                    getBooleanPreference(application, "StateSelected", false)
                locationText.countrySelected =
                    getBooleanPreference(application, "CountrySelected", false)
                locationText.currentLocationSelected =
                    getBooleanPreference(application, "CurrentLocationSelected", true)
                locationText.currentLocation = getStringPreference(
                    application,
                    "CurrentLocation",
                    "Current Location"
                )
                locationText.customLocation = getStringPreference(
                    application,
                    "CustomLocation",
                    ""
                )
                // Coordinates are stored as long bit patterns; getDoublePreference turns them back
                // into doubles.
                locationText.latitude = getDoublePreference(application, "Latitude", 0.0)
                locationText.longitude = getDoublePreference(application, "Longitude", 0.0)

                settingsStore.saveLocationText(locationText)

                removePreference(application, "AreaSelected")
                removePreference(application, "CitySelected")
                removePreference(application, "StateSelected")
                removePreference(application, "CountrySelected")
                removePreference(application, "CurrentLocationSelected")
                removePreference(application, "CurrentLocation")
                removePreference(application, "CustomLocation")
                removePreference(application, "Latitude")
                removePreference(application, "Longitude")

                ImageShareUtils.getDataStore(application).edit { preferences ->
                    preferences[migrationKey] = true
                }
            }
        } catch (ex: Throwable) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
        }
    }

    /**
     * True, also the default for a missing key, becomes 0 and false becomes 1. There is no catch
     * here, so a throw passes up to initializePreferences and leaves its outer flag unset.
     */
    private suspend fun migrateVolumeButtonFunction(application: Application) {
        if (ImageShareUtils.getDataStore(application).data.first()[booleanPreferencesKey("pref_perform_migration_VERSION_CODE_91")] != (true)) {
            val captureWithVolumeDown =
                getBooleanPreference(application, "capture_with_volume_down", true)
            val volumeButtonFunction = if (captureWithVolumeDown) 0 else 1
            ValneZoPreferences(application).saveVolumeButtonFunction(volumeButtonFunction)

            ImageShareUtils.getDataStore(application).edit { preferences ->
                preferences[booleanPreferencesKey("pref_perform_migration_VERSION_CODE_91")] =
                    true
            }
        }
    }


    /**
     * Removes the aspect-ratio keys first, saves the JSON list of supported sizes as back-camera
     * sizes, and copies the selected size as a PictureSize of the same width and height. If
     * parsing throws, the error is logged and the step stops with its flag unset and the
     * resolution keys still present.
     */
    private suspend fun migrateResolutions(application: Application) {
        try {
            val migrationKey =
                booleanPreferencesKey("pref_perform_migration_version_code_52")

            if (ImageShareUtils.getDataStore(application).data.first()[migrationKey] != (true)) {
                val photoPrefs = ValneZoPreferences()
                removePreference(application, "support_asect_ratio")
                removePreference(application, "selected_asect_ratio")

                val jsonString = getStringPreference(application, "support_resolutions", "")
                // An empty string means no list was stored, so Gson is not called.
                if (jsonString != null && jsonString.isNotEmpty()) {
                    // The TypeToken carries the list's element type, which Gson cannot get from a
                    // plain class at run time.
                    val type = object : TypeToken<ArrayList<Size?>?>() {
                    }.type
                    val resolutions: ArrayList<Size>? = Gson().fromJson(jsonString, type)
                    if (resolutions != null) {
                        ValneZoPreferences().saveBackSupportedSizes(resolutions)
                    }
                }

                val selectedResolution = getObjectPreference(
                    application, "selected_resolutions", Size::class.java
                )
                if (selectedResolution != null) {
                    photoPrefs.saveBackCameraSize(PictureSize(selectedResolution.width, selectedResolution.height))
                }

                removePreference(application, "support_resolutions")
                removePreference(application, "selected_resolutions")

                ImageShareUtils.getDataStore(application).edit { preferences ->
                    preferences[migrationKey] = true
                }
            }
        } catch (ex: Throwable) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
        }
    }

    /**
     * The removal and the flag go into one DataStore edit, so both apply or neither does.
     */
    private suspend fun migrateFrontCameraResolutions(application: Application) {
        if (ImageShareUtils.getDataStore(application).data.first()[booleanPreferencesKey("pref_perform_migration_version_code_71")] != (true)) {
            // The DataStore migration has already moved the old list in, so it is removed there.
            ImageShareUtils.getDataStore(application).edit { preferences ->
                preferences.remove(stringPreferencesKey("prefs_supported_front_camera_resolutions"))
                preferences[booleanPreferencesKey("pref_perform_migration_version_code_71")] =
                    true
            }
        }
    }

    /**
     * Every helper below uses the same "CameraPrefs" file. apply updates the in-memory copy at
     * once and writes to disk later, so hasPreference sees the removal straight away.
     */
    private fun removePreference(context: Context, key: String?) {
        val sharedPref = context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.remove(key)
        editor.apply()
    }

    private fun hasPreference(context: Context, key: String): Boolean {
        val sharedPref = context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE)
        return sharedPref.contains(key)
    }

    /**
     * Reading a key stored under another type throws ClassCastException; it is logged and the
     * default returned, so callers get a value instead of the exception.
     */
    private fun getBooleanPreference(context: Context, key: String, defaultValue: Boolean): Boolean {
        return try {
            val sharedPref = context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE)
            sharedPref.getBoolean(key, defaultValue)
        } catch (ex: RuntimeException) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
            defaultValue
        }
    }

    /**
     * Doubles are kept as the long holding their bit pattern; the default is converted the same
     * way, so a missing key returns exactly defaultValue. Example: 0.0 has bit pattern 0 and reads
     * back as 0.0.
     */
    private fun getDoublePreference(context: Context, key: String, defaultValue: Double): Double {
        return try {
            val sharedPref = context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE)
            java.lang.Double.longBitsToDouble(
                sharedPref.getLong(
                    key,
                    java.lang.Double.doubleToLongBits(defaultValue)
                )
            )
        } catch (ex: RuntimeException) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
            defaultValue
        }
    }

    /**
     * Same fallback as getBooleanPreference; the int migration path relies on it when a key still
     * holds a text label.
     */
    private fun getIntPreference(context: Context, key: String, defaultValue: Int): Int {
        return try {
            val sharedPref = context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE)
            sharedPref.getInt(key, defaultValue)
        } catch (ex: RuntimeException) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
            defaultValue
        }
    }

    /**
     * Returns null both when the key is absent and when the stored string cannot be parsed into
     * classOfT, and unlike the other getters it logs nothing.
     */
    private fun <T> getObjectPreference(context: Context, key: String, classOfT: Class<T>?): T? {
        val sharedPref = context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE)
        try {
            if (sharedPref.contains(key)) {
                val gson = Gson()
                return gson.fromJson(sharedPref.getString(key, ""), classOfT)
            }
        } catch (ignored: Exception) {
            // An unreadable stored value is treated as absent.
        }
        return null
    }

    /**
     * A stored null is replaced by the default, so the result is not null; a non-string value is
     * logged and also yields the default, which the label maps then look up as null.
     */
    private fun getStringPreference(context: Context, key: String, defaultValue: String): String {
        return try {
            val sharedPref = context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE)
            sharedPref.getString(key, defaultValue) ?: defaultValue
        } catch (ex: RuntimeException) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
            defaultValue
        }
    }

    private val migrationVersion35Key =
        booleanPreferencesKey("pref_perform_migration_version_code_35")

    /**
     * Outer flag for initializePreferences; set only after every step and the theme reapply have
     * returned.
     */
    private val migrationVersion101Key =
        booleanPreferencesKey("pref_perform_migration_version_code_101")

    /**
     * Runs the steps once in this order, then reads the migrated theme back, turns it into its
     * name and applies it. The flag is written last, so a throw from a step without its own catch,
     * or from the theme calls, leaves it unset and the sequence runs again next time; the
     * location, resolution, front-camera and volume steps then skip themselves once their own
     * flags are set.
     */
    suspend fun initializePreferences(application: Application) {

        if (ImageShareUtils.getDataStore(application).data.first()[migrationVersion101Key] != (true)) {
            migrateAllPreferences(application)
            migrateLocationText(application)
            migrateResolutions(application)
            migrateFrontCameraResolutions(application)
            migrateVolumeButtonFunction(application)

            val theme = ValneZoPreferences(application).getTheme()
            val themeStr = StringArrays.INSTANCE.getAppThemeName(
                application,
                theme
            )
            ThemeSwitcher.INSTANCE.applyTheme(application, themeStr)

            ImageShareUtils.getDataStore(application).edit { preferences ->
                preferences[migrationVersion101Key] = true
            }
        }
    }

    /**
     * Returns a new mutable set of key names on each call, so a caller may change it without
     * affecting later calls; it holds migration flag names as well as setting keys.
     */
    @Suppress("SpellCheckingInspection")
    fun getPreferenceKeys(): MutableSet<String?> {
        return mutableSetOf(
            "TimeFormat", "TimeFontSize", "TimeFontFormat", "TimeStampColor", "TimeStampOrientation",
            "TimeStampEnabled", "SignatureStampEnabled", "LocationStampEnabled", "LocationStampColor",
            "SignatureStampText", "SignatureStampColor", "SignatureFontSize", "SignatureFontFormat",
            "SignatureStampOrientation", "tag_logo", "tag_add_logo", "LocationFontSize",
            "LocationFontFormat", "LocationStampOrientation", "dont_show_again", "SelectedFonts",
            "pref_front_time_stamp_manual_position", "pref_time_stamp_transparency", "pref_time_stamp_shadow_color",
            "pref_front_signature_stamp_manual_position", "pref_signature_stamp_transparency",
            "pref_signature_stamp_shadow_color", "pref_location_text_obj", "pref_front_location_stamp_manual_position",
            "pref_geo_coordinate_stamp_enabled", "pref_front_geo_coordinate_stamp_manual_position",
            "pref_geo_coordinate_stamp_x_position", "pref_geo_coordinate_stamp_y_position",
            "pref_location_stamp_transparency", "pref_location_stamp_shadow_color",
            "pref_front_logo_stamp_manual_position", "pref_logo_transparency", "pref_logo_size",
            "pref_current_version_code", "pref_custom_time_format_set", "pref_show_predefined_stamp_warning",
            "pref_show_edit_stamp_value_snack_bar", "pref_manual_preview_dimension", "pref_relative_position_1",
            "pref_relative_position_2", "pref_relative_position_3", "pref_relative_position_4",
            "pref_relative_spacing_x_1", "pref_relative_spacing_x_2", "pref_relative_spacing_x_3",
            "pref_relative_spacing_x_4", "pref_relative_spacing_y_1", "pref_relative_spacing_y_2",
            "pref_relative_spacing_y_3", "pref_relative_spacing_y_4", "pref_storage_path",
            "pref_record_audio", "pref_front_camera_mirror", "pref_video_resolutions_back_camera",
            "pref_video_resolutions_front_camera", "prefs_supported_video_front_camera_resolutions",
            "prefs_supported_video_back_camera_resolutions", "pref_flash_status", "pref_divide_resolution",
            "pref_app_language_selected_shown", "pref_image_quality", "pref_volume_button_function",
            "pref_enable_voice_command", "pref_voice_command", "pref_enable_stamp_for_video",
            "pref_grid_option", "prefs_supported_front_camera_resolutions", "prefs_supported_back_camera_resolutions",
            "prefs_selected_front_camera_resolution", "prefs_selected_back_camera_resolution", "pref_camera_sound",
            "pref_video_view_flag", "pref_review_photo", "hide_stamp_while_capture", "pref_snap_shot_option",
            "is_ads_removed", "is_subscribed_to_remove_ads", "app_upgraded_pending", "pref_snap_click_count_key",
            "pref_settings_click_count_key", "ShowInterstitialAd", "ShowAppOpenAd",
            "migration_for_saving_index_instead_string_value", "pref_perform_migration_version_code_52",
            "pref_perform_migration_version_code_71", "pref_perform_migration_VERSION_CODE_82",
            "pref_perform_migration_VERSION_CODE_91", "pref_perform_migration_version_code_35",
            "pref_perform_location_migration_version_code_35", "pref_perform_migration_version_code_36"
        )
    }
}
