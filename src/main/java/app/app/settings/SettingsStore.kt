package app.settings

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import camera.CameraConfig
import camera.CameraMode

import datastore.dataStore2

import kotlinx.coroutines.flow.first

// Reads and writes app settings kept in the DataStore: stamp options, search history,
// stamp colors, transparency values and the date format.
class SettingsStore(private val context: Context) {

    private val defaultValue: Int = 0

    private var cameraConfig: CameraConfig? = null

    companion object

    // Stamp types: 1 compass, 2 time stamp, 3 location, 4 logo, 6 signature.
    // Video mode has its own set of keys.
    suspend fun getStampOption(stampType: Int, mode: CameraMode): Int {
        if (mode == CameraMode.VIDEO) {
            return when (stampType) {
                // Each branch reads the store again. Unset logo and signature options default to 2
                // and 5, the rest to 0.
                1 -> context.dataStore2.data.first()[Keys.getVideoCompassStampOptionKey()] ?: 0
                2 -> context.dataStore2.data.first()[Keys.getVideoTimeStampOptionKey()] ?: 0
                3 -> context.dataStore2.data.first()[Keys.getVideoLocationStampOptionKey()] ?: 0
                4 -> context.dataStore2.data.first()[Keys.getVideoLogoOptionKey()] ?: 2
                6 -> context.dataStore2.data.first()[Keys.getVideoSignatureStampOptionKey()] ?: 5
                else -> 0
            }
        }
        return when (stampType) {
            1 -> context.dataStore2.data.first()[Keys.getCompassStampOptionKey()] ?: 0
            2 -> context.dataStore2.data.first()[Keys.getTimeStampOptionKey()] ?: 0
            3 -> context.dataStore2.data.first()[Keys.getLocationStampOptionKey()] ?: 0
            4 -> context.dataStore2.data.first()[Keys.getLogoOptionKey()] ?: 2
            6 -> context.dataStore2.data.first()[Keys.getSignatureStampOptionKey()] ?: 5
            else -> 0
        }
    }

    suspend fun saveSearchHistory(value: String) {
        // The new value goes first, then the stored entries; the set drops duplicates
        val currentSet = LinkedHashSet<String>()
        currentSet.add(value)

        // Read the existing search history JSON (if any)
        val prefs = context.dataStore2.data.first()
        val currentJson = prefs[Keys.getSearchHistoryKey()] ?: ""

        if (currentJson.isNotEmpty()) {
            val type =
                object : TypeToken<ArrayList<String>>() {}.type
            val storedList: ArrayList<String> = Gson().fromJson(currentJson, type)
            // Adding to a set that already holds the new value leaves it in front, so searching an
            // existing term again moves it to the top instead of repeating it. The history has no
            // size limit.
            currentSet.addAll(storedList)
        }

        // Serialize the set back to JSON
        val newJson = Gson().toJson(currentSet)

        // Persist the updated JSON back to DataStore
        context.dataStore2.edit { prefs ->
            prefs[Keys.getSearchHistoryKey()] = newJson
        }
    }



    /**
     * Returns the stored stamp color as a color int. Keys 1 to 3 pick time, signature and location
     * colors. Any other key reads the time stamp color.
     */
    suspend fun getResourceValue(key: Int): Int {

        val preferencesKey = when (key) {
            1 -> Keys.getTimeStampColorKey()   // time stamp
            2 -> Keys.getSignatureStampColorKey()
            3-> Keys.getLocationStampColorKey()
            else -> Keys.getTimeStampColorKey()
        }

        // One‑shot read of the latest stored value
        val preferences = context.dataStore2.data.first()
        return preferences[preferencesKey]  ?: ContextCompat.getColor(context,R.color.white)     // white if missing
    }

    /**
     * Returns a stamp's transparency. It uses the same type numbers as getStampOption. Type 5 or
     * an unknown type reads the compass key. An unset value gives 100.
     */
    suspend fun getMaxItems(key: Int): Int {
        val preferencesKey = when (key) {
            1 -> Keys.getCompassStampTransparencyKey()
            2 -> Keys.getTimeStampTransparencyKey()
            3 -> Keys.getLocationStampTransparencyKey()
            4 -> Keys.getLogoTransparencyKey()

            6 -> Keys.getSignatureStampTransparencyKey()
                else -> Keys.getCompassStampTransparencyKey()
        }

        val preferences = context.dataStore2.data.first()
        return preferences[preferencesKey] ?: 100   // Default to 100 if not set
    }


    suspend fun getDateFormat(): String {

        val preferences = context.dataStore2.data.first()
        // The default pattern uses a 12-hour clock with an AM/PM marker and no space after the
        // comma.
        return preferences[Keys.getTimeFormatKey()] ?:
        "MMM dd,yyyy hh:mm:ss a"

    }



}
