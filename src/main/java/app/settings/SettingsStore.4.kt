package app.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.util.ImageShareUtils
import camera.CameraFacing
import camera.CameraMode
import com.google.gson.Gson
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.Stamp
import kotlinx.coroutines.flow.first

/**
 * Builds the stamp list from the stored settings and persists it through DataStore.
 */
class SettingsStore(private val context: Context, private val defaultValue: Int) {

    companion object

    private var facing: CameraFacing? = null

    /**
     * Builds the working stamp list: the location stamp (type 3) and a second
     * stamp (type 5) copied from it. When the location stamp sits at position 7,
     * the second stamp takes its spacing from the type 5 settings instead.
     */
    suspend fun buildStamps(mode: CameraMode): ArrayList<Stamp> {
        val list = ArrayList<Stamp>()
        val lt = loadLocationText()

        // In video mode this flag is always false, whatever the stored preference for type 3 says.
        val locationStamp = Stamp(3, lt.getText(context), lt,
            isOptionE(), readPreferredInt(3) == 1 && mode != CameraMode.VIDEO,
            getFontName(3), getLevel(3).toFloat(),
            getResourceValue(3), getVideoQuality(3, mode),
            getTextSize(3), getMaxItems(3),
            countStamps(3), 0,
            applyStampStyle(3, mode), resolveStep(3, mode),
            getStampColor(3))

        // Outside position 7, the second stamp keeps the location stamp's own spacing.
        var locationSpacingX = locationStamp.relativeSpacingX
        var locationSpacingY = locationStamp.relativeSpacingY
        if (locationStamp.positionInStringArray == 7) {
            locationSpacingX = getPreviewSize(5)
            locationSpacingY = resolveStampSize(5)
        }

        // The first argument sets type 5. All fields not named here come from the location stamp.
        // The copy is visible only when option C is on and at least one location field is enabled.
        val locationStamp2 = locationStamp.copy(5, lt.getDefaultText(),
            visible = isOptionC() && lt.getEnabledFields() != 0,
            relativeSpacingX = locationSpacingX, relativeSpacingY = locationSpacingY)

        // The list always holds exactly two stamps, with the location stamp first.
        list.add(locationStamp)
        list.add(locationStamp2)
        return list
    }

    /**
     * Saves the stamp list to DataStore.
     */
    suspend fun saveStamps(list: List<Stamp>) {
        // This replaces the whole stored list under a single key, so any stamp left out of the
        // list is dropped.
        ImageShareUtils.getDataStore(context).edit { ps -> ps[Keys.instance.getStampListKey()] = Gson().toJson(list) }
    }

    /**
     * Reads the stored [LocationText] JSON from DataStore, falling back to a
     * default instance when nothing is stored.
     */
    suspend fun loadLocationText(): LocationText {
        val prefs = ImageShareUtils.getDataStore(context).data.first()
        val json = prefs[Keys.instance.getLocationTextObjKey()]
        // Gson returns null for a missing key, so an absent entry falls back to a fresh default
        // LocationText instead of failing.
        return Gson().fromJson(json, LocationText::class.java) ?: LocationText()
    }
}
