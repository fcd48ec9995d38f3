package app.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.camera.CameraFacing
import app.camera.CameraMode
import app.util.ImageShareUtils
import com.jalratra.valnezo.pojo.Stamp
import kotlinx.coroutines.flow.first

class SettingsStore(
    private val context: Context,
    private val defaultValue: Int,
) {
    private var facing: CameraFacing? = null

    suspend fun getPosition(stampType: Int, cameraMode: CameraMode): Int {
        val positionIndex = getPositionIndex(stampType, cameraMode)
        // Index 7 has its own stored value that does not depend on the camera mode
        return if (positionIndex == 7) {
            getManualPosition(stampType)
        } else {
            getModePosition(stampType, cameraMode)
        }
    }

    suspend fun setTransparency(stampType: Int, value: Int) {
        // Only types 1, 2, 3, 4 and 6 have a transparency key; for any other type, such as 5,
        // nothing is written.
        when (stampType) {
            1 -> ImageShareUtils.getDataStore2(context).edit { it[Keys.transparencyType1] = value }
            2 -> ImageShareUtils.getDataStore2(context).edit { it[Keys.transparencyType2] = value }
            3 -> ImageShareUtils.getDataStore2(context).edit { it[Keys.transparencyType3] = value }
            4 -> ImageShareUtils.getDataStore2(context).edit { it[Keys.transparencyType4] = value }
            6 -> ImageShareUtils.getDataStore2(context).edit { it[Keys.transparencyType6] = value }
        }
    }

    suspend fun getSavedItems(): Set<String> {
        val preferences = ImageShareUtils.getDataStore2(context).data.first()
        // Returns an empty set when nothing has been saved yet.
        return preferences[Keys.savedItems] ?: HashSet()
    }

    suspend fun setSize(stampType: Int, value: Int) {
        // Any stamp type other than 1, 2 or 3 writes to type 1's size key, so setting the size of
        // type 4 changes type 1's size.
        val key = when (stampType) {
            1 -> Keys.sizeType1
            2 -> Keys.sizeType2
            3 -> Keys.sizeType3
            else -> Keys.sizeType1
        }
        ImageShareUtils.getDataStore2(context).edit { it[key] = value }
    }

    suspend fun getResId(stampType: Int): Int {
        // Unknown types read type 1's resource id, the same fallback setSize uses.
        val key = when (stampType) {
            1 -> Keys.resIdType1
            2 -> Keys.resIdType2
            3 -> Keys.resIdType3
            else -> Keys.resIdType1
        }
        // When no resource id has been stored, the result is 0.
        return ImageShareUtils.getDataStore2(context).data.first()[key] ?: 0
    }

    suspend fun setPreference(value: String) =
        ImageShareUtils.getDataStore2(context).edit { it[Keys.preference] = value }

    /**
     * Always builds stamp type 2 with rotation 0, whatever the stored settings of other types.
     */
    suspend fun getStamp(cameraMode: CameraMode): Stamp {
        val text = getText(2)
        val style = getStyle(2)
        // The background only applies to photos
        val backgroundEnabled = cameraMode != CameraMode.VIDEO && style == 1
        val fontName = getFontName()
        val shadowEnabled = isShadowEnabled()
        val textSize = getTextSize(2).toFloat()
        val textColor = getTextColor(2)
        val positionIndex = getPositionIndex(2, cameraMode)
        val shadowColor = getShadowColor(2)
        val backgroundColor = getBackgroundColor(2)
        val resId = getResId(2)
        val transparency = getTransparency(2)
        val offset = getOffset(2, cameraMode)
        val position = getPosition(2, cameraMode)
        return Stamp(
            2,
            fontName,
            shadowEnabled = shadowEnabled,
            backgroundEnabled = backgroundEnabled,
            text = text,
            textSize = textSize,
            textColor = textColor,
            positionIndex = positionIndex,
            shadowColor = shadowColor,
            backgroundColor = backgroundColor,
            resId = resId,
            rotation = 0,
            offset = offset,
            position = position,
            transparency = transparency,
        )
    }

    suspend fun setColor(stampType: Int, color: Int) {
        // Types outside 1, 2, 3, 4 and 6 fall back to type 1's color key and overwrite its color.
        val key = when (stampType) {
            1 -> Keys.colorType1
            2 -> Keys.colorType2
            3 -> Keys.colorType3
            4 -> Keys.colorType4
            6 -> Keys.colorType6
            else -> Keys.colorType1
        }
        ImageShareUtils.getDataStore2(context).edit { it[key] = color }
    }

    companion object
}
