package app.settings

import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.datastore.dataStore
import app.util2.BitmapUtils
import app.util2.ErrorLogger
import com.google.gson.Gson
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.ImageStamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import w4.CameraFacing
import w4.CameraMode

class SettingsStore {
    private val context: Context
    private val defaultColor: Int
    private var cameraFacing: CameraFacing

    suspend fun saveSelectedSet(set: Set<String>): Preferences =
        context.dataStore.edit { preferences ->
            preferences[Keys.selectedSetKey] = set
        }

    /**
     * Reading and decoding the stored logo runs on the IO dispatcher, off the caller's thread.
     */
    suspend fun getLogoBitmap(): Bitmap? = withContext(Dispatchers.IO) {
        val preferences = context.dataStore.data.first()
        val encoded = preferences[Keys.logoKey]
        BitmapUtils.decodeBitmap(encoded)
    }

    suspend fun setTextSize(index: Int, size: Int) {
        context.dataStore.edit { preferences ->
            preferences[Keys.textSizeKey(index)] = size
        }
    }

    suspend fun getStampSize(): String {
        val preferences = context.dataStore.data.first()
        // Falls back to "100x100" when no size has been stored.
        return preferences[Keys.sizeKey] ?: "100x100"
    }

    suspend fun setLogoEnabled(enabled: Boolean): Preferences =
        context.dataStore.edit { preferences ->
            preferences[Keys.logoEnabledKey] = enabled
        }

    /**
     * Index 4 is passed to every per-index lookup. Each read takes its own snapshot, so a
     * concurrent edit can mix old and new values.
     */
    suspend fun getImageStamp(mode: CameraMode): ImageStamp {
        val enabled = loadOptionD()
        val logo = getLogoBitmap()
        val quality = getVideoQuality(4, mode)
        val size = getStampSize()
        val maxItems = getMaxItems(4)
        val textSize = getTextSize(4)
        val color = getEffectiveColor(4, mode)
        val step = resolveStep(4, mode)
        return ImageStamp(4, logo, enabled, quality, size, maxItems, color, step, textSize)
    }

    suspend fun setStampSize(size: String): Preferences =
        context.dataStore.edit { preferences ->
            preferences[Keys.sizeKey] = size
        }

    suspend fun getDimension(): Dimension? {
        return try {
            val preferences = context.dataStore.data.first()
            val json = preferences[Keys.dimensionKey]
            // An unset key gives null JSON, which Gson turns into a null result. Malformed JSON is
            // logged and also yields null.
            Gson().fromJson(json, Dimension::class.java)
        } catch (e: Throwable) {
            ErrorLogger.log(e, true)
            null
        }
    }

    suspend fun setStampEnabled(type: Int, enabled: Boolean) {
        // Any type outside 1–6 falls back to the first stamp's key, so an unknown type overwrites
        // stamp 1 rather than being ignored.
        val key = when (type) {
            1 -> Keys.firstStampEnabledKey
            2 -> Keys.secondStampEnabledKey
            3 -> Keys.thirdStampEnabledKey
            4 -> Keys.fourthStampEnabledKey
            5 -> Keys.fifthStampEnabledKey
            6 -> Keys.sixthStampEnabledKey
            else -> Keys.firstStampEnabledKey
        }
        context.dataStore.edit { preferences ->
            preferences[key] = enabled
        }
    }

    suspend fun getTextSize(index: Int): Int {
        val preferences = context.dataStore.data.first()
        return preferences[Keys.textSizeKey(index)] ?: defaultTextSize(index)
    }

    suspend fun setStampMode(type: Int, value: Int) {
        // Types other than 1–3 write to the first mode key instead of being rejected.
        val key = when (type) {
            1 -> Keys.firstModeKey
            2 -> Keys.secondModeKey
            3 -> Keys.thirdModeKey
            else -> Keys.firstModeKey
        }
        context.dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    suspend fun getTextColor(index: Int, mode: CameraMode): Int {
        val preferences = context.dataStore.data.first()
        return preferences[Keys.textColorKey(index)] ?: defaultColor
    }

    suspend fun setStampPosition(index: Int, x: Float, y: Float) {
        // Both coordinates are set in one edit, so a reader never sees a new x paired with an old
        // y.
        context.dataStore.edit { preferences ->
            preferences[Keys.positionXKey(index)] = x
            preferences[Keys.positionYKey(index)] = y
        }
    }

    // Quality 7 takes its value from the preview size instead of the stored text color.
    suspend fun getEffectiveColor(index: Int, mode: CameraMode): Int {
        val quality = getVideoQuality(index, mode)
        return if (quality == 7) {
            getPreviewSize(index)
        } else {
            getTextColor(index, mode)
        }
    }

    suspend fun setStampColors(index: Int, textColor: Int, backgroundColor: Int) {
        // Text and background colors are written in a single edit so they change together.
        context.dataStore.edit { preferences ->
            preferences[Keys.textColorKey(index)] = textColor
            preferences[Keys.backgroundColorKey(index)] = backgroundColor
        }
    }

    suspend fun getBackgroundColor(index: Int, mode: CameraMode): Int {
        val preferences = context.dataStore.data.first()
        return preferences[Keys.backgroundColorKey(index)] ?: defaultColor
    }

    suspend fun setStampVisible(type: Int, visible: Boolean) {
        // Unlike the other setters, a type outside 1–3 writes nothing here.
        when (type) {
            1 -> context.dataStore.edit { preferences ->
                preferences[Keys.firstStampVisibleKey] = visible
            }
            2 -> context.dataStore.edit { preferences ->
                preferences[Keys.secondStampVisibleKey] = visible
            }
            3 -> context.dataStore.edit { preferences ->
                preferences[Keys.thirdStampVisibleKey] = visible
            }
        }
    }
}
