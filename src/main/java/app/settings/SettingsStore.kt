/*
 * Persists camera stamp settings in a Preferences DataStore and builds Stamp and ImageStamp
 * objects from them for six stamp types. Every getter takes a fresh snapshot through prefs() and
 * every setter runs its own dataStore.edit, so one stamp builder reads many separate snapshots.
 * Small when-functions map a stamp type number to its key; unlisted types fall back to a shared
 * default key, or to null where a type has no setting. Manual positions depend on the camera
 * facing given to setCameraFacing: front-camera strings are used only after FRONT is set. Location
 * text, custom time formats, the stamp list and the preview dimension are stored as Gson JSON, and
 * the logo is stored as Base64 text.
 */
package app.settings

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.camera.CameraFacing
import app.camera.CameraMode
import app.util.ImageShareUtils
import app.util.BitmapUtils
import app.util.DateFormats
import app.util.ErrorLogger
import app.util.MediaSaver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalratra.valnezo.R
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.ImageStamp
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.RelativePositionAndSpacing
import com.jalratra.valnezo.pojo.Stamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The stamp settings: per-stamp flags, fonts, colours, transparency, positions and spacing, the
 * signature, logo, location text and date formats, plus builders for the stamps they describe.
 * Stamp types: 1 time, 2 signature, 3 location, 4 logo, 5 geo coordinate, 6 compass.
 */
class SettingsStore @JvmOverloads constructor(
    private val context: Context = ValneZoApplication.appContext,
) {
    /**
     * Set only by setCameraFacing; manualPosition uses front-camera positions only when this is
     * FRONT, so while it is null every stamp reads its back-camera position.
     */
    private var facing: CameraFacing? = null

    /**
     * Fetched through ImageShareUtils on every access rather than held in a field, so each read
     * and edit goes to whatever store that call returns for this context.
     */
    private val dataStore: DataStore<Preferences>
        get() = ImageShareUtils.getDataStore(context)

    /**
     * Takes only the first emitted value, so each call sees the store at that moment; a builder
     * calling it many times can mix old and new values if an edit lands in between.
     */
    private suspend fun prefs(): Preferences = dataStore.data.first()

    /**
     * Only later getManualX and getManualY calls see the new facing; stamps already built keep the
     * positions they were built with.
     */
    fun setCameraFacing(facing: CameraFacing) {
        this.facing = facing
    }

    /**
     * Builds the time stamp (type 1): the text is the given time in the stored date pattern, and
     * the other fields come from the type 1 settings.
     */
    suspend fun createTimeStamp(time: Long, mode: CameraMode): Stamp {
        // Example: with orientation 1 stored, PICTURE gives a vertical stamp, while VIDEO gives a
        // horizontal one whatever is stored.
        val vertical = mode != CameraMode.VIDEO && getOrientation(1) == 1
        // With nothing stored, getDateFormat supplies "MMM dd,yyyy hh:mm:ss a"; DateFormats
        // decides how the pattern is applied to the time.
        val label = DateFormats.formatTimestamp(time, getDateFormat())
        // Arguments are positional, in the order the copy in getLocationStamps names them:
        // isVertical, fontTypeface, textSize, textColor, positionInStringArray, fontStyleIndex,
        // transparency, shadowColor, a fixed 0, the spacings, relativePosition and
        // isManualSpacing, which is false here.
        return Stamp(
            1, label, null, isTimeStampEnabled(), vertical, getFontName(1),
            getTextSize(1).toFloat(), getTextColor(1), getStampOption(1, mode), getFontStyle(1),
            getTransparency(1), getShadowColor(1), 0, getRelativeSpacingX(1, mode),
            getRelativeSpacingY(1, mode), getRelativePosition(1), false
        )
    }

    /**
     * The location stamp (type 3) and a copy of it as the geo-coordinate stamp (type 5). When the
     * location stamp sits at position 7, the copy takes its spacing from the type 5 settings.
     */
    suspend fun getLocationStamps(mode: CameraMode): ArrayList<Stamp> {
        // With nothing stored this is a default LocationText, so both stamps always have a
        // location text to format.
        val lt = loadLocationText()
        // The same LocationText instance goes to both stamps, because the copy below passes
        // locationStamp.locationText, so a change made through one stamp is seen by the other.
        val locationStamp = Stamp(
            3, lt.formatLocation(), lt, isLocationStampEnabled(),
            getOrientation(3) == 1 && mode != CameraMode.VIDEO, getFontName(3),
            getTextSize(3).toFloat(), getTextColor(3), getStampOption(3, mode), getFontStyle(3),
            getTransparency(3), getShadowColor(3), 0, getRelativeSpacingX(3, mode),
            getRelativeSpacingY(3, mode), getRelativePosition(3), false
        )
        // These start as the location stamp's spacing, which getRelativeSpacingX has already
        // replaced with type 3's manual position when its option is 7.
        var spacingX = locationStamp.relativeSpacingX
        var spacingY = locationStamp.relativeSpacingY
        // positionInStringArray holds getStampOption(3, mode). With 7, the manual option, the copy
        // would otherwise get type 3's manual position, so it reads type 5's instead.
        if (locationStamp.positionInStringArray == 7) {
            // getManualX(5) uses the front "x,y" string when the camera faces front and one is
            // stored; otherwise it uses the geo-coordinate X key, 200 when unset.
            spacingX = getManualX(5)
            spacingY = getManualY(5)
        }
        // The copy is visible only when its flag is on and a coordinate format is chosen.
        val geoStamp = locationStamp.copy(
            5, lt.formatCoordinates(), locationStamp.locationText,
            isGeoCoordinateStampEnabled() && lt.coordinateFormat != 0, locationStamp.isVertical,
            locationStamp.fontTypeface, locationStamp.textSize, locationStamp.textColor,
            locationStamp.positionInStringArray, locationStamp.fontStyleIndex,
            locationStamp.transparency, locationStamp.shadowColor, 0,
            spacingX, spacingY, locationStamp.relativePosition, locationStamp.isManualSpacing
        )
        // The location stamp is always at index 0 and the geo-coordinate copy at index 1.
        return arrayListOf(locationStamp, geoStamp)
    }

    /**
     * Builds the signature stamp (type 2) from the saved text, "Signature" when none is stored. An
     * unset position option reads as 5 for this type.
     */
    suspend fun createSignatureStamp(mode: CameraMode): Stamp {
        // The vertical layout only applies to photos.
        val vertical = mode != CameraMode.VIDEO && getOrientation(2) == 1
        // Same positional order as in createTimeStamp; only the type number, the text and the type
        // 2 settings differ.
        return Stamp(
            2, readSignature(), null, isSignatureStampEnabled(), vertical, getFontName(2),
            getTextSize(2).toFloat(), getTextColor(2), getStampOption(2, mode), getFontStyle(2),
            getTransparency(2), getShadowColor(2), 0, getRelativeSpacingX(2, mode),
            getRelativeSpacingY(2, mode), getRelativePosition(2), false
        )
    }

    /** The logo stamp (type 4). Each read takes its own snapshot. */
    suspend fun createLogoStamp(mode: CameraMode): ImageStamp = ImageStamp(
        4, getLogoBitmap(), isAddLogoTagEnabled(), getStampOption(4, mode), getLogoSize(),
        getTransparency(4), getRelativeSpacingX(4, mode), getRelativeSpacingY(4, mode),
        getRelativePosition(4), false
    )

    /** The compass stamp (type 6). */
    suspend fun createCompassStamp(mode: CameraMode): ImageStamp = ImageStamp(
        6, loadCompassIcon(), isCompassStampEnabled(), getStampOption(6, mode), getCompassSize(),
        getTransparency(6), getRelativeSpacingX(6, mode), getRelativeSpacingY(6, mode),
        getRelativePosition(6), false
    )

    // True when an enabled stamp's tier check passes; the logo tag decides the last case.
    suspend fun isAnyEnabledStampManuallyPlaced(): Boolean = when {
        // Each branch reads the enabled flag before the picture-mode option, so && skips the
        // option read for a disabled stamp.
        isTimeStampEnabled() && isManuallyPlaced(1) -> true
        isSignatureStampEnabled() && isManuallyPlaced(2) -> true
        isLocationStampEnabled() && isManuallyPlaced(3) -> true
        // Reached only when types 1–3 gave no true; the result is then the logo's own option
        // check. Types 5 and 6 are never consulted here.
        isAddLogoTagEnabled() -> isManuallyPlaced(4)
        else -> false
    }

    // Every enabled stamp is checked in turn, even after one has already failed.
    suspend fun allEnabledStampsHaveFrontPosition(): Boolean {
        // Starts true, so with no stamp enabled the result is true.
        var ok = true
        // Example: an enabled time stamp without a front string makes ok false; an enabled
        // signature that has one then computes true && false, so ok stays false.
        if (isTimeStampEnabled()) ok = isFrontTimeStampManualPosition() && ok
        if (isSignatureStampEnabled()) ok = isFrontSignatureStampManualPosition() && ok
        if (isLocationStampEnabled()) ok = isFrontLocationStampManualPosition() && ok
        if (isGeoCoordinateStampEnabled()) ok = isFrontGeoCoordinateStampManualPosition() && ok
        if (isAddLogoTagEnabled()) ok = isFrontLogoStampManualPosition() && ok
        if (isCompassStampEnabled()) ok = isFrontCompassStampManualPosition() && ok
        return ok
    }

    /**
     * Only the time stamp defaults to enabled; every other flag defaults to false, so with nothing
     * stored only type 1 reads as on.
     */
    suspend fun isTimeStampEnabled(): Boolean = prefs()[Keys.timeStampEnabledKey] ?: true
    suspend fun isSignatureStampEnabled(): Boolean = prefs()[Keys.signatureStampEnabledKey] ?: false
    suspend fun isLocationStampEnabled(): Boolean = prefs()[Keys.locationStampEnabledKey] ?: false
    /**
     * The logo stamp's flag lives under tag_add_logo, a separate key from tag_logo, which holds
     * the logo image itself.
     */
    suspend fun isAddLogoTagEnabled(): Boolean = prefs()[Keys.addLogoTagKey] ?: false
    suspend fun isGeoCoordinateStampEnabled(): Boolean =
        prefs()[Keys.geoCoordinateStampEnabledKey] ?: false
    suspend fun isCompassStampEnabled(): Boolean = prefs()[Keys.compassStampEnabledKey] ?: false

    suspend fun setStampEnabled(type: Int, enabled: Boolean) {
        // Any type outside 1–6 falls back to the first stamp's key.
        val key = when (type) {
            2 -> Keys.signatureStampEnabledKey
            3 -> Keys.locationStampEnabledKey
            4 -> Keys.addLogoTagKey
            5 -> Keys.geoCoordinateStampEnabledKey
            6 -> Keys.compassStampEnabledKey
            else -> Keys.timeStampEnabledKey
        }
        // Writes one flag in its own edit; the other types' flags are untouched.
        dataStore.edit { it[key] = enabled }
    }

    /**
     * Reads true until a value is written; clearStampFlags writes false here along with the stamp
     * flags.
     */
    suspend fun shouldShowEditStampValueSnackBar(): Boolean =
        prefs()[Keys.showEditStampValueSnackBarKey] ?: true

    /**
     * False until setPromptDisabled stores a value; this key is separate from the one read by
     * shouldShowPrompt.
     */
    suspend fun isPromptDisabled(): Boolean = prefs()[Keys.dontShowAgainKey] ?: false

    suspend fun setPromptDisabled(disabled: Boolean) {
        dataStore.edit { it[Keys.dontShowAgainKey] = disabled }
    }

    /**
     * Reads true until setShowPrompt writes a value.
     */
    suspend fun shouldShowPrompt(): Boolean = prefs()[Keys.showPredefinedStampWarningKey] ?: true

    /**
     * Returns the Preferences that edit produces after the write, not the earlier values.
     */
    suspend fun setShowPrompt(show: Boolean): Preferences =
        dataStore.edit { it[Keys.showPredefinedStampWarningKey] = show }

    /** A stamp counts as manually placed when its picture-mode position option is 7. */
    suspend fun isManuallyPlaced(type: Int): Boolean =
        getStampOption(type, CameraMode.PICTURE) == 7

    /**
     * Runs two separate edits, orientation first and then the flag, so a read in between can see
     * the stamp still enabled but already horizontal. orientationKey sends types other than 2 and
     * 3 to the time stamp's orientation key.
     */
    suspend fun disableStamp(type: Int) {
        // setOrientation runs for any type, but only 1 to 4 change a flag here.
        setOrientation(type, false)
        // Types outside 1–4 match no branch, so this edit block writes nothing for them.
        dataStore.edit { settings ->
            when (type) {
                1 -> settings[Keys.timeStampEnabledKey] = false
                2 -> settings[Keys.signatureStampEnabledKey] = false
                3 -> settings[Keys.locationStampEnabledKey] = false
                4 -> settings[Keys.addLogoTagKey] = false
            }
        }
    }

    /**
     * All six writes happen in one edit and become visible together; the compass flag is not among
     * them and keeps its value.
     */
    suspend fun clearStampFlags() {
        dataStore.edit { settings ->
            settings[Keys.timeStampEnabledKey] = false
            settings[Keys.locationStampEnabledKey] = false
            settings[Keys.geoCoordinateStampEnabledKey] = false
            settings[Keys.addLogoTagKey] = false
            settings[Keys.signatureStampEnabledKey] = false
            // Clearing this too makes shouldShowEditStampValueSnackBar return false afterwards.
            settings[Keys.showEditStampValueSnackBarKey] = false
        }
    }

    /**
     * Only picture-mode options are checked, for types 1, 2, 3, 4 and 6; type 5 has no position
     * key, so its option would always read 0. || stops at the first manual stamp found.
     */
    suspend fun clearStampFlagsIfAnyManuallyPlaced() {
        // Any one manually placed stamp clears every flag.
        val needsReset = isManuallyPlaced(1) || isManuallyPlaced(2) ||
            isManuallyPlaced(3) || isManuallyPlaced(4) || isManuallyPlaced(6)
        if (needsReset) clearStampFlags()
    }

    /** 1 is vertical. Types 1–3 have an orientation; others read and write type 1's. */
    suspend fun getOrientation(type: Int): Int = prefs()[orientationKey(type)] ?: 0

    /**
     * Stores 1 for vertical and 0 otherwise; getOrientation treats only 1 as vertical.
     */
    suspend fun setOrientation(type: Int, vertical: Boolean) {
        dataStore.edit { it[orientationKey(type)] = if (vertical) 1 else 0 }
    }

    private fun orientationKey(type: Int) = when (type) {
        2 -> Keys.signatureStampOrientationKey
        3 -> Keys.locationStampOrientationKey
        else -> Keys.timeStampOrientationKey
    }

    /** The font file of stamps 1–3; any other type uses the time stamp's. */
    suspend fun getFontName(type: Int): String =
        prefs()[fontNameKey(type)] ?: "OpenSans-Regular.ttf"

    /**
     * The name is stored as given; getFontName returns it unchanged and falls back to
     * "OpenSans-Regular.ttf" only when nothing is stored.
     */
    suspend fun saveFontName(type: Int, name: String) {
        dataStore.edit { it[fontNameKey(type)] = name }
    }

    /**
     * Types 2 and 3 have their own keys and every other type shares the time stamp's, the same
     * fallback used by the orientation, style, size, colour and shadow keys.
     */
    private fun fontNameKey(type: Int) = when (type) {
        2 -> Keys.signatureFontFormatKey
        3 -> Keys.locationFontFormatKey
        else -> Keys.timeFontFormatKey
    }

    /** The font style index of stamps 1–3; 0 until one is saved. */
    suspend fun getFontStyle(type: Int): Int = prefs()[fontStyleKey(type)] ?: 0

    suspend fun saveFontStyle(type: Int, style: Int) {
        dataStore.edit { it[fontStyleKey(type)] = style }
    }

    private fun fontStyleKey(type: Int) = when (type) {
        2 -> Keys.fontStyleForSignatureStampKey
        3 -> Keys.fontStyleForLocationStampKey
        else -> Keys.fontStyleForTimeStampKey
    }

    /** The font size of stamps 1–3; the default is 14. */
    suspend fun getTextSize(type: Int): Int = prefs()[fontSizeKey(type)] ?: 14

    /**
     * Example: saveTextSize(5, 20) writes the time stamp's size key, so getTextSize(1) then
     * returns 20.
     */
    suspend fun saveTextSize(type: Int, size: Int) {
        dataStore.edit { it[fontSizeKey(type)] = size }
    }

    private fun fontSizeKey(type: Int) = when (type) {
        2 -> Keys.signatureFontSizeKey
        3 -> Keys.locationFontSizeKey
        else -> Keys.timeFontSizeKey
    }

    /** The text colour of stamps 1–3, white until one is saved. */
    suspend fun getTextColor(type: Int): Int =
        prefs()[textColorKey(type)] ?: ContextCompat.getColor(context, R.color.white)

    /**
     * The colour is a packed ARGB int, the same form ContextCompat.getColor gives for the white
     * default.
     */
    suspend fun saveTextColor(type: Int, color: Int) {
        dataStore.edit { it[textColorKey(type)] = color }
    }

    private fun textColorKey(type: Int) = when (type) {
        2 -> Keys.signatureStampColorKey
        3 -> Keys.locationStampColorKey
        else -> Keys.timeStampColorKey
    }

    /**
     * An unset shadow colour reads as 0, which as an ARGB int is fully transparent.
     */
    suspend fun getShadowColor(type: Int): Int = prefs()[shadowColorKey(type)] ?: 0

    suspend fun saveShadowColor(type: Int, color: Int) {
        dataStore.edit { it[shadowColorKey(type)] = color }
    }

    private fun shadowColorKey(type: Int) = when (type) {
        2 -> Keys.signatureStampShadowColorKey
        3 -> Keys.locationStampShadowColorKey
        else -> Keys.timeStampShadowColorKey
    }

    /** Types 1, 2, 3, 4 and 6 have a transparency; an unset value gives 100. */
    suspend fun getTransparency(type: Int): Int = prefs()[transparencyKey(type)] ?: 100

    suspend fun setTransparency(type: Int, value: Int) {
        // Only types 1, 2, 3, 4 and 6 have a transparency key; for any other type nothing is
        // written.
        if (type in 1..4 || type == 6) dataStore.edit { it[transparencyKey(type)] = value }
    }

    /**
     * Every type other than 1–4 reads the compass key, so getTransparency(5) returns the compass
     * value, while setTransparency never writes for type 5.
     */
    private fun transparencyKey(type: Int) = when (type) {
        1 -> Keys.timeStampTransparencyKey
        2 -> Keys.signatureStampTransparencyKey
        3 -> Keys.locationStampTransparencyKey
        4 -> Keys.logoTransparencyKey
        else -> Keys.compassStampTransparencyKey
    }

    /**
     * The position option (0–7, 7 = manual) of types 1, 2, 3, 4 and 6; video mode has its own
     * keys. Unset logo and signature options default to 2 and 5, the rest to 0.
     */
    suspend fun getStampOption(type: Int, mode: CameraMode): Int {
        // Types with no key for this mode, which are 5 and anything outside 1–6, return 0 at once
        // without reading the store.
        val key = positionKey(type, mode) ?: return 0
        // Example: with nothing stored, getStampOption(4, VIDEO) gives 2 and getStampOption(2,
        // PICTURE) gives 5; a stored value always wins.
        return prefs()[key] ?: when (type) {
            2 -> 5
            4 -> 2
            else -> 0
        }
    }

    /**
     * A type with no position key is ignored without error, so savePosition(5, …) writes nothing.
     */
    suspend fun savePosition(type: Int, mode: CameraMode, position: Int) {
        val key = positionKey(type, mode) ?: return
        dataStore.edit { it[key] = position }
    }

    /**
     * Only VIDEO selects the video keys; every other CameraMode value, not just PICTURE, reads and
     * writes the picture keys.
     */
    private fun positionKey(type: Int, mode: CameraMode) = if (mode == CameraMode.VIDEO) {
        when (type) {
            1 -> Keys.videoTimeStampStampPositionKey
            2 -> Keys.videoSignatureStampPositionKey
            3 -> Keys.videoLocationStampPositionKey
            4 -> Keys.videoLogoPositionKey
            6 -> Keys.videoCompassStampPositionKey
            else -> null
        }
    } else {
        when (type) {
            1 -> Keys.timeStampStampPositionKey
            2 -> Keys.signatureStampPositionKey
            3 -> Keys.locationStampPositionKey
            // The picture-mode logo option is stored under signatureLogoPositionKey.
            4 -> Keys.signatureLogoPositionKey
            6 -> Keys.compassStampPositionKey
            else -> null
        }
    }

    /**
     * Only presence is checked: any stored string counts as a front manual position, whatever its
     * numbers.
     */
    suspend fun isFrontTimeStampManualPosition(): Boolean =
        prefs()[Keys.frontTimeStampManualPositionKey] != null
    suspend fun isFrontSignatureStampManualPosition(): Boolean =
        prefs()[Keys.frontSignatureStampManualPositionKey] != null
    suspend fun isFrontLocationStampManualPosition(): Boolean =
        prefs()[Keys.frontLocationStampManualPositionKey] != null
    suspend fun isFrontLogoStampManualPosition(): Boolean =
        prefs()[Keys.frontLogoStampManualPositionKey] != null
    suspend fun isFrontGeoCoordinateStampManualPosition(): Boolean =
        prefs()[Keys.frontGeoCoordinateStampManualPositionKey] != null
    suspend fun isFrontCompassStampManualPosition(): Boolean =
        prefs()[Keys.frontCompassStampManualPositionKey] != null

    /** The manual X position of stamps 1–6 for the current camera facing; 0 for other types. */
    suspend fun getManualX(type: Int): Int = manualPosition(type, true)

    suspend fun getManualY(type: Int): Int = manualPosition(type, false)

    // Front-camera stamps with a manual position read the stored "x,y" string.
    private suspend fun manualPosition(type: Int, x: Boolean): Int {
        if (type !in 1..6) return 0
        val prefs = prefs()
        // The front string is used only with the camera facing front and a front string stored for
        // this type; otherwise even the front camera reads the back keys.
        val front = facing == CameraFacing.FRONT && prefs[frontPositionKey(type)] != null
        if (front || type == 6) {
            // Type 6 always reads an "x,y" string, on either camera.
            val key = if (front) frontPositionKey(type) else Keys.backCompassStampManualPositionKey
            // Example: a stored "120.5,340.0" splits into "120.5" and "340.0", giving X 120 and Y
            // 340, because toInt drops the fraction.
            val parts = (prefs[key] ?: "200,200").split(",")
            return parts[if (x) 0 else 1].toFloat().toInt()
        }
        // Types 1–5 keep back positions as two int keys, read directly without parsing.
        val (xKey, yKey) = backPositionKeys(type)
        // Unset positions default to 200.
        return prefs[if (x) xKey else yKey] ?: 200
    }

    /**
     * Both callers limit type to 1..6 first, so the else branch here means type 6.
     */
    private fun frontPositionKey(type: Int) = when (type) {
        1 -> Keys.frontTimeStampManualPositionKey
        2 -> Keys.frontSignatureStampManualPositionKey
        3 -> Keys.frontLocationStampManualPositionKey
        4 -> Keys.frontLogoStampManualPositionKey
        5 -> Keys.frontGeoCoordinateStampManualPositionKey
        else -> Keys.frontCompassStampManualPositionKey
    }

    /**
     * Only types 1–5 reach this from manualPosition and applyBackPosition, so the else branch is
     * type 5, the geo-coordinate keys.
     */
    private fun backPositionKeys(type: Int) = when (type) {
        1 -> Keys.timeStampXPositionKey to Keys.timeStampYPositionKey
        2 -> Keys.signatureStampXPositionKey to Keys.signatureTimeStampYPositionKey
        3 -> Keys.locationStampXPositionKey to Keys.locationTimeStampYPositionKey
        4 -> Keys.logoXPositionKey to Keys.logoYPositionKey
        else -> Keys.geoCoordinateStampXPositionKey to Keys.geoCoordinateStampYPositionKey
    }

    /** Stores a front-camera manual position of stamps 1–6 as one "x,y" string. */
    suspend fun applyFrontPosition(type: Int, x: Float, y: Float) {
        if (type !in 1..6) return
        // Float interpolation keeps the fraction: x 120.5f and y 340f are stored as "120.5,340.0",
        // and manualPosition truncates them back to ints when read.
        dataStore.edit { it[frontPositionKey(type)] = "$x,$y" }
    }

    /** Stores a back-camera manual position; stamps 1–5 as two ints, 6 as one "x,y" string. */
    suspend fun applyBackPosition(type: Int, x: Int, y: Int) {
        // Types outside 1..6 return before any edit, so nothing is written for them.
        if (type !in 1..6) return
        // Both coordinates are written in one edit, so a reader never sees X from one save and Y
        // from another.
        dataStore.edit {
            if (type == 6) {
                // Int interpolation gives a string without fractions, e.g. "150,80", which
                // manualPosition splits and parses like the front strings.
                it[Keys.backCompassStampManualPositionKey] = "$x,$y"
            } else {
                val (xKey, yKey) = backPositionKeys(type)
                it[xKey] = x
                it[yKey] = y
            }
        }
    }

    /** The place of a stamp type in the spacing order. */
    suspend fun getRelativePosition(type: Int): Int =
        prefs()[Keys.getRelativePositionKey(type)] ?: type

    /**
     * Sets one type's place; saveSpacings instead rewrites the places of every listed type in one
     * edit.
     */
    suspend fun setRelativePosition(type: Int, position: Int) {
        dataStore.edit { it[Keys.getRelativePositionKey(type)] = position }
    }

    /** A manually placed stamp (option 7) takes its manual position instead of the spacing. */
    suspend fun getRelativeSpacingX(type: Int, mode: CameraMode): Int =
        if (getStampOption(type, mode) == 7) getManualX(type)
        else prefs()[Keys.getRelativeSpacingXKey(type)] ?: 0

    /**
     * Example: the time stamp with picture option 7 and no manual position stored gets 200 from
     * getManualY, not the spacing default 0.
     */
    suspend fun getRelativeSpacingY(type: Int, mode: CameraMode): Int =
        if (getStampOption(type, mode) == 7) getManualY(type)
        else prefs()[Keys.getRelativeSpacingYKey(type)] ?: 0

    /**
     * X and Y spacing are written in one edit, so they always change together.
     */
    suspend fun setRelativeSpacing(type: Int, spacingX: Int, spacingY: Int) {
        dataStore.edit {
            it[Keys.getRelativeSpacingXKey(type)] = spacingX
            it[Keys.getRelativeSpacingYKey(type)] = spacingY
        }
    }

    /**
     * Places come from list order, starting at 0: types 3, 1, 2 store place 0 for type 3, 1 for
     * type 1 and 2 for type 2. A repeated type keeps its last entry, and unlisted types keep their
     * stored values.
     */
    suspend fun saveSpacings(list: List<RelativePositionAndSpacing>) {
        dataStore.edit { prefs ->
            list.forEachIndexed { index, spacing ->
                prefs[Keys.getRelativePositionKey(spacing.stampType)] = index
                prefs[Keys.getRelativeSpacingXKey(spacing.stampType)] = spacing.spacingX
                prefs[Keys.getRelativeSpacingYKey(spacing.stampType)] = spacing.spacingY
            }
        }
    }

    /**
     * Falls back to the literal "Signature" when no text has been saved.
     */
    suspend fun readSignature(): String = prefs()[Keys.signatureStampTextKey] ?: "Signature"

    suspend fun saveSignature(value: String) {
        dataStore.edit { it[Keys.signatureStampTextKey] = value }
    }

    /**
     * With nothing stored the pattern is "MMM dd,yyyy hh:mm:ss a"; saveDateFormat stores any
     * string as given.
     */
    suspend fun getDateFormat(): String = prefs()[Keys.timeFormatKey] ?: "MMM dd,yyyy hh:mm:ss a"

    suspend fun saveDateFormat(format: String) {
        dataStore.edit { it[Keys.timeFormatKey] = format }
    }

    /** The custom time formats, newest first; stored as a JSON array. */
    suspend fun getSavedFormats(): List<String> {
        // An unset key becomes the empty string, which skips parsing and yields an empty list.
        val json = prefs()[Keys.customTimeFormatSetKey] ?: ""
        return if (json.isNotEmpty())
            // The TypeToken gives Gson the full generic list type, which a plain class literal
            // would not carry at runtime.
            Gson().fromJson(json, object : TypeToken<MutableList<String>>() {}.type)
        else emptyList()
    }

    suspend fun saveCustomTimeFormat(value: String) {
        // The new value goes first, then the stored entries; the set drops duplicates, so an
        // existing format moves to the top. The history has no size limit.
        val formats = LinkedHashSet<String>()
        // Example: stored ["HH:mm", "dd/MM"] plus a new "dd/MM" give ["dd/MM", "HH:mm"].
        formats.add(value)
        formats.addAll(getSavedFormats())
        // Gson writes the LinkedHashSet as a JSON array in insertion order, which getSavedFormats
        // reads back as a list in that order.
        val json = Gson().toJson(formats)
        dataStore.edit { it[Keys.customTimeFormatSetKey] = json }
    }

    /**
     * Stored as a native string set, not JSON; an unset key gives an empty set.
     */
    suspend fun getFavouriteFonts(): Set<String> = prefs()[Keys.selectedFontsKey] ?: HashSet()

    suspend fun saveFavouriteFonts(fonts: Set<String>): Preferences =
        dataStore.edit { it[Keys.selectedFontsKey] = fonts }

    /** Reading and decoding the stored logo runs on the IO dispatcher. */
    suspend fun getLogoBitmap(): Bitmap? = withContext(Dispatchers.IO) {
        // Null when no logo is stored; for a stored string, whatever decodeBase64Bitmap returns is
        // passed through.
        prefs()[Keys.logoTagKey]?.let { BitmapUtils.INSTANCE.decodeBase64Bitmap(it) }
    }

    suspend fun saveBitmap(b: Bitmap) {
        withContext(Dispatchers.IO) {
            // Encoding runs on the IO dispatcher too, and the edit happens inside the same
            // withContext block.
            val encoded = BitmapUtils.INSTANCE.encodeBitmapToBase64(b)
            dataStore.edit { it[Keys.logoTagKey] = encoded }
        }
    }

    /** The logo size, "100x100" until one is stored. */
    suspend fun getLogoSize(): String = prefs()[Keys.logoSizeKey] ?: "100x100"

    /**
     * The size is kept as text such as "100x100"; nothing here parses or checks it.
     */
    suspend fun setLogoSize(size: String): Preferences =
        dataStore.edit { it[Keys.logoSizeKey] = size }

    /** The compass size, "300x300" until one is stored. */
    suspend fun getCompassSize(): String = prefs()[Keys.compassStampSizeKey] ?: "300x300"

    suspend fun setCompassSize(size: String): Preferences =
        dataStore.edit { it[Keys.compassStampSizeKey] = size }

    /** The stored location text, or a default one when nothing is stored. */
    suspend fun loadLocationText(): LocationText =
        Gson().fromJson(prefs()[Keys.locationTextObjKey], LocationText::class.java) ?: LocationText()

    /**
     * The whole object is serialized with Gson, and each loadLocationText call builds a new
     * instance from this JSON.
     */
    suspend fun saveLocationText(value: LocationText) {
        val json = Gson().toJson(value)
        dataStore.edit { it[Keys.locationTextObjKey] = json }
    }

    suspend fun getDimension(): Dimension? = try {
        // An unset key gives null; malformed JSON is logged and also yields null.
        Gson().fromJson(prefs()[Keys.manualPreviewDimensionKey], Dimension::class.java)
    } catch (e: Throwable) {
        // Catching Throwable means errors such as OutOfMemoryError are logged and turned into null
        // as well.
        ErrorLogger.INSTANCE.logThrowable(e, true)
        null
    }

    /** A null value leaves any stored dimension untouched; serialization errors are logged. */
    suspend fun saveDimension(value: Dimension?) {
        try {
            value?.let { d ->
                val json = Gson().toJson(d)
                // Reached only after toJson has succeeded, so a serialization failure leaves the
                // stored value unchanged.
                dataStore.edit { it[Keys.manualPreviewDimensionKey] = json }
            }
        } catch (e: Throwable) {
            // Failures from the edit are caught here too, so no exception leaves this method.
            ErrorLogger.INSTANCE.logThrowable(e, true)
        }
    }

    /** Replaces the whole stored list, so a stamp left out of the list is dropped. */
    suspend fun saveStamps(list: List<Stamp>) {
        // An empty list is stored as "[]", unlike an unset key, although readStamps returns an
        // empty list in both cases.
        val json = Gson().toJson(list)
        dataStore.edit { it[Keys.stampListKey] = json }
    }

    suspend fun readStamps(): List<Stamp> {
        // An unset key returns an empty list without parsing; stored JSON goes through a TypeToken
        // so Gson builds an ArrayList of Stamp.
        val json = prefs()[Keys.stampListKey] ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<Stamp>>() {}.type)
    }

    suspend fun loadCompassIcon(): Bitmap? = try {
        // Only OutOfMemoryError is caught; any other failure from decoding propagates. No
        // dispatcher switch is made, unlike getLogoBitmap.
        MediaSaver.decodeResourceSampled(context, R.drawable.stamp_icon)
    } catch (e: OutOfMemoryError) {
        ErrorLogger.INSTANCE.logOutOfMemoryError(e, true)
        null
    }

    suspend fun saveCurrentVersionCode(versionCode: Int): Preferences =
        dataStore.edit { it[Keys.currentVersionCodeKey] = versionCode }

    /**
     * Only types 1–3 have a visibility key; any other type returns before an edit is started.
     */
    suspend fun setStampVisible(type: Int, visible: Boolean) {
        val key = when (type) {
            1 -> Keys.firstStampVisibleKey
            2 -> Keys.secondStampVisibleKey
            3 -> Keys.thirdStampVisibleKey
            else -> return
        }
        dataStore.edit { it[key] = visible }
    }

    /**
     * Width and height are written in one edit, so they always change together.
     */
    suspend fun saveResolution(width: Int, height: Int) {
        dataStore.edit {
            it[Keys.resolutionWidthKey] = width
            it[Keys.resolutionHeightKey] = height
        }
    }

    suspend fun setFlash(on: Boolean) {
        dataStore.edit { it[Keys.flashKey] = on }
    }

    /**
     * The DataStore names are what users' saved settings live under, and the CameraPrefs
     * migration moves the old values in by the same names: keep each name and type.
     */
    object Keys {
        /**
         * Back-camera position of the time stamp, stored as separate ints; manualPosition reads
         * these whenever no front string applies.
         */
        val timeStampXPositionKey = intPreferencesKey("TimeStampXPosition")
        val timeStampYPositionKey = intPreferencesKey("TimeStampYPosition")
        val timeFormatKey = stringPreferencesKey("TimeFormat")
        val timeFontSizeKey = intPreferencesKey("TimeFontSize")
        val timeFontFormatKey = stringPreferencesKey("TimeFontFormat")
        val timeStampColorKey = intPreferencesKey("TimeStampColor")
        val timeStampOrientationKey = intPreferencesKey("TimeStampOrientation")
        val timeStampEnabledKey = booleanPreferencesKey("TimeStampEnabled")
        val signatureStampEnabledKey = booleanPreferencesKey("SignatureStampEnabled")
        val locationStampEnabledKey = booleanPreferencesKey("LocationStampEnabled")
        val locationStampColorKey = intPreferencesKey("LocationStampColor")
        val signatureStampXPositionKey = intPreferencesKey("SignatureStampXPosition")
        val signatureTimeStampYPositionKey = intPreferencesKey("SignatureTimeStampYPosition")
        val signatureStampTextKey = stringPreferencesKey("SignatureStampText")
        val signatureStampColorKey = intPreferencesKey("SignatureStampColor")
        val signatureFontSizeKey = intPreferencesKey("SignatureFontSize")
        val signatureFontFormatKey = stringPreferencesKey("SignatureFontFormat")
        val signatureStampOrientationKey = intPreferencesKey("SignatureStampOrientation")
        /**
         * Holds the Base64 logo from saveBitmap, whereas tag_add_logo is the logo stamp's enabled
         * flag.
         */
        val logoTagKey = stringPreferencesKey("tag_logo")
        val addLogoTagKey = booleanPreferencesKey("tag_add_logo")
        val logoXPositionKey = intPreferencesKey("LogoXPosition")
        val logoYPositionKey = intPreferencesKey("LogoYPosition")
        val locationStampXPositionKey = intPreferencesKey("LocationStampXPosition")
        val locationTimeStampYPositionKey = intPreferencesKey("LocationTimeStampYPosition")
        val locationFontSizeKey = intPreferencesKey("LocationFontSize")
        val locationFontFormatKey = stringPreferencesKey("LocationFontFormat")
        val locationStampOrientationKey = intPreferencesKey("LocationStampOrientation")
        val dontShowAgainKey = booleanPreferencesKey("dont_show_again")
        /**
         * A native string set key, used directly by getFavouriteFonts and saveFavouriteFonts
         * without JSON.
         */
        val selectedFontsKey = stringSetPreferencesKey("SelectedFonts")
        val timeStampStampPositionKey = intPreferencesKey("prefs_time_stamp_stamp_position")
        /**
         * Front manual positions are "x,y" strings, unlike most back positions, which are two int
         * keys.
         */
        val frontTimeStampManualPositionKey = stringPreferencesKey("pref_front_time_stamp_manual_position")
        val videoTimeStampStampPositionKey = intPreferencesKey("prefs_video_time_stamp_stamp_position")
        val timeStampTransparencyKey = intPreferencesKey("pref_time_stamp_transparency")
        val timeStampShadowColorKey = intPreferencesKey("pref_time_stamp_shadow_color")
        val fontStyleForTimeStampKey = intPreferencesKey("pref_font_style_for_time_stamp")
        val signatureStampPositionKey = intPreferencesKey("pref_signature_stamp_position")
        val frontSignatureStampManualPositionKey = stringPreferencesKey("pref_front_signature_stamp_manual_position")
        val videoSignatureStampPositionKey = intPreferencesKey("pref_video_signature_stamp_position")
        val signatureStampTransparencyKey = intPreferencesKey("pref_signature_stamp_transparency")
        val signatureStampShadowColorKey = intPreferencesKey("pref_signature_stamp_shadow_color")
        val fontStyleForSignatureStampKey = intPreferencesKey("pref_font_style_for_signature_stamp")
        val locationStampPositionKey = intPreferencesKey("pref_location_stamp_position")
        val locationTextObjKey = stringPreferencesKey("pref_location_text_obj")
        val frontLocationStampManualPositionKey = stringPreferencesKey("pref_front_location_stamp_manual_position")
        val videoLocationStampPositionKey = intPreferencesKey("pref_video_location_stamp_position")
        val geoCoordinateStampEnabledKey = booleanPreferencesKey("pref_geo_coordinate_stamp_enabled")
        val frontGeoCoordinateStampManualPositionKey = stringPreferencesKey("pref_front_geo_coordinate_stamp_manual_position")
        val geoCoordinateStampXPositionKey = intPreferencesKey("pref_geo_coordinate_stamp_x_position")
        val geoCoordinateStampYPositionKey = intPreferencesKey("pref_geo_coordinate_stamp_y_position")
        val locationStampTransparencyKey = intPreferencesKey("pref_location_stamp_transparency")
        val locationStampShadowColorKey = intPreferencesKey("pref_location_stamp_shadow_color")
        val fontStyleForLocationStampKey = intPreferencesKey("pref_font_style_for_location_stamp")
        /**
         * Read and written as the picture-mode position option of the logo stamp (type 4).
         */
        val signatureLogoPositionKey = intPreferencesKey("pref_signature_logo_position")
        val frontLogoStampManualPositionKey = stringPreferencesKey("pref_front_logo_stamp_manual_position")
        val videoLogoPositionKey = intPreferencesKey("pref_video_logo_position")
        val logoTransparencyKey = intPreferencesKey("pref_logo_transparency")
        val logoSizeKey = stringPreferencesKey("pref_logo_size")
        val compassStampEnabledKey = booleanPreferencesKey("pref_is_enable_compass_stamp")
        val compassStampPositionKey = intPreferencesKey("pref_compass_stamp_position")
        val videoCompassStampPositionKey = intPreferencesKey("pref_video_compass_stamp_position")
        val compassStampSizeKey = stringPreferencesKey("pref_compass_stamp_size")
        val compassStampTransparencyKey = intPreferencesKey("pref_compass_stamp_transparency")
        val frontCompassStampManualPositionKey = stringPreferencesKey("pref_front_compass_stamp_manual_position")
        /**
         * The compass is the only stamp whose back-camera position is also an "x,y" string.
         */
        val backCompassStampManualPositionKey = stringPreferencesKey("pref_back_compass_stamp_manual_position")
        val currentVersionCodeKey = intPreferencesKey("pref_current_version_code")
        /**
         * Despite the name, this holds a JSON array string built by saveCustomTimeFormat.
         */
        val customTimeFormatSetKey = stringPreferencesKey("pref_custom_time_format_set")
        val showPredefinedStampWarningKey = booleanPreferencesKey("pref_show_predefined_stamp_warning")
        val showEditStampValueSnackBarKey = booleanPreferencesKey("pref_show_edit_stamp_value_snack_bar")
        val manualPreviewDimensionKey = stringPreferencesKey("pref_manual_preview_dimension")
        /**
         * Holds the whole stamp list as one JSON array; saveStamps overwrites it every time.
         */
        val stampListKey = stringPreferencesKey("pref_stamp_list")
        val firstStampVisibleKey = booleanPreferencesKey("pref_first_stamp_visible")
        val secondStampVisibleKey = booleanPreferencesKey("pref_second_stamp_visible")
        val thirdStampVisibleKey = booleanPreferencesKey("pref_third_stamp_visible")
        val resolutionWidthKey = intPreferencesKey("pref_resolution_width")
        val resolutionHeightKey = intPreferencesKey("pref_resolution_height")
        val flashKey = booleanPreferencesKey("pref_flash")

        /** screenId is written into the name as plain decimal text, e.g. "pref_relative_position_2". */
        fun getRelativePositionKey(screenId: Int) = intPreferencesKey("pref_relative_position_$screenId")

        /**
         * The type number is appended in the same way, e.g. type 3 gives
         * "pref_relative_spacing_x_3"; getRelativeSpacingYKey follows the same pattern.
         */
        fun getRelativeSpacingXKey(screenId: Int) = intPreferencesKey("pref_relative_spacing_x_$screenId")

        fun getRelativeSpacingYKey(screenId: Int) = intPreferencesKey("pref_relative_spacing_y_$screenId")
    }
}
