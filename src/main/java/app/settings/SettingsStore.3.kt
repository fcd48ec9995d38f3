package app.settings

import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.camera.CameraFacing
import app.camera.CameraMode
import app.util.ImageShareUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.ImageStamp
import com.jalratra.valnezo.pojo.LocationText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// Reads and writes stamp settings through the preferences data store and builds an image stamp from them.
class SettingsStore(
    private val context: Context
) {
    suspend fun createImageStamp(mode: CameraMode): ImageStamp {
        return ImageStamp(
            quality = 6,
            isTimeStamp = isTimeStampEnabled(),
            bitmap = loadIcon(),
            video_quality = getVideoQuality(6, mode),
            sizeSetting = getSizeSetting(),
            maxItemsPerFile = getMaxItems(6),
            cTime = getStampColor(6),
            style = applyStampStyle(6, mode),
            step = resolveStep(6, mode)

        )
    }

    suspend fun setWatermarkEnabled(b: Boolean): Preferences {
        // edit returns the preferences as they stand after this write.
        return context.dataStore.edit {
            it[Keys.watermarkEnabledSetKey] = b
        }
    }

    /**
     * Save the value under the font style key of the given stamp type
     * @param dimension The value to save
     * @param callPurpose 2=SignatureStamp, 3=LocationStamp, any other=TimeStamp
     */
    suspend fun setDimensionSetting(callPurpose: Int, dimension: String) {
        // Type 1 and any unlisted value both use the timestamp key, so unknown types never fail.
        val key = when (callPurpose) {
            1 -> Keys.fontStyleForTimeStampKey
            2 -> Keys.fontStyleForSignatureStampKey
            3 -> Keys.fontStyleForLocationStampKey
            else -> Keys.fontStyleForTimeStampKey
        }
        context.dataStore.edit {
            it[key] = dimension
        }
    }

    /**
     * Save text size setting for different stamp types
     * @param callPurpose 2=SignatureStamp, 3=LocationStamp, any other=TimeStamp
     * @param size Text size to save
     */
    suspend fun setTextSize(callPurpose: Int, size: Int) {
        val key = when (callPurpose) {
            1 -> Keys.textSizeForTimeStampKey
            2 -> Keys.textSizeForSignatureStampKey
            3 -> Keys.textSizeForLocationStampKey
            else -> Keys.textSizeForTimeStampKey
        }
        context.dataStore.edit {
            it[key] = size
        }
    }
    suspend fun saveFontName(name: String) {
        context.dataStore.edit {
            it[Keys.fontStyleTypeKey] = name
        }
    }
    suspend fun saveBitmap(b: Bitmap) {
        // Base64-encoding the bitmap can be slow, so both the encoding and the write run on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {  // Background thread
            context.dataStore.edit {
                it[Keys.dynamicBitMapKey] = ImageShareUtils.encodeToBase64(b)

            }
        }
    }

    suspend fun savedStamps(): List<String> {
        // first() reads one snapshot of the store and suspends until it is loaded.
        val prefs = context.dataStore.data.first()

        // A missing key and an empty string both yield an empty list, so Gson never parses blank
        // input.
        val json: String = prefs[Keys.customTimeFormatSetKey] ?: ""

        return if (json.isNotEmpty())
            // The value is stored as a JSON array of strings; the anonymous TypeToken keeps the
            // generic element type for Gson.
            Gson().fromJson(json, object : TypeToken<MutableList<String>>() {}.type)
        else emptyList()
    }

    suspend fun getSizeSetting(): String {
        val prefs = context.dataStore.data.first()
        // "300x300" is returned until a size has been saved.
        return prefs[Keys.timeStampDifferentSizeKey] ?: "300x300"
    }

    /**
     * Get font name setting for different stamp types
     * @param callPurpose 2=SignatureStamp, 3=LocationStamp, any other=TimeStamp
     */
    suspend fun getFontName(callPurpose: Int): String {
        val key = when (callPurpose) {
            1 -> Keys.fontStyleForTimeStampKey
            2 -> Keys.fontStyleForSignatureStampKey
            3 -> Keys.fontStyleForLocationStampKey
            else -> Keys.fontStyleForTimeStampKey
        }
        val prefs = context.dataStore.data.first()
        // The timestamp, signature and location types share this default font file until one is
        // saved.
        return prefs[key] ?: "OpenSans-Regular.ttf"
    }

    /**
     * Get text size setting for different stamp types
     * @param callPurpose 2=SignatureStamp, 3=LocationStamp, any other=TimeStamp
     */
    suspend fun getTextSize(callPurpose: Int): Int {
        val key = when (callPurpose) {
            1 -> Keys.textSizeForTimeStampKey
            2 -> Keys.textSizeForSignatureStampKey
            3 -> Keys.textSizeForLocationStampKey
            else -> Keys.textSizeForTimeStampKey
        }
        val prefs = context.dataStore.data.first()
        // 0 is returned when no size has been saved, so callers must treat 0 as unset.
        return prefs[key] ?: 0
    }
    suspend fun saveLocation(value:LocationText) {
        context.dataStore.edit {
            // The whole object is saved as one JSON string, replacing any earlier value.
            it[Keys.locationStampTextFormatSetKey] = Gson().toJson(value)
        }
    }
    suspend fun saveDimension(value:Dimension) {
        context.dataStore.edit {
            it[Keys.timeFontDimensionSetKey] = Gson().toJson(value)
        }
    }

    private lateinit var facing: CameraFacing
    val quality: Int

    companion object
}
