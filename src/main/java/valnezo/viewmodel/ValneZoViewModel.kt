/*
 * Keeps the camera's stamp list in LiveData and replaces it with a newly built list on each
 * change, so observers get a new list rather than an edited one. preparePreview and initPreview
 * fill the list through runStampPipeline from SettingsStore. The setters then swap text, bitmap or
 * orientation on stamps picked by stampType. savePhoto and addStampOnImage turn the current list
 * into an ImageStamper, and saveStampedImage stores its output and publishes the status and
 * rendered bitmap. cameraMode and previewDimension are read by the pipeline and the stamper, so
 * they must be set before those run.
 */
package valnezo.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.settings.ValneZoPreferences
import app.settings.SettingsStore
import com.jalratra.valnezo.pojo.BaseStamp
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.Image
import com.jalratra.valnezo.pojo.ImageStamp
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.SaveImageStatus
import com.jalratra.valnezo.pojo.Stamp
import valnezo.save.ImageStamper
import kotlinx.coroutines.launch
import app.camera.CameraFacing
import app.camera.CameraMode
import java.util.ArrayList
import java.util.Calendar
import app.util.DateFormats

/**
 * Open so that subclasses can override startPreview and preparePreview.
 */
open class ValneZoViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    protected val repository = SettingsStore(application)
    private val preferences = ValneZoPreferences(application)

    /**
     * Set only by initPreview when it gets a non-null image; addStampOnImage passes whatever is
     * here to stampImage, null if initPreview never stored one.
     */
    private var image: Image? = null
    /**
     * Every repository stamp factory takes this mode, so setCameraMode must run before the
     * pipeline for mode-specific stamps to be built.
     */
    private var cameraMode: CameraMode = CameraMode.PICTURE

    private var locationHidden = false

    private var previewDimension: Dimension? = null
    /**
     * True only for the front camera with the mirror preference off; savePhoto passes it to
     * stampBytes.
     */
    private var mirrorPreview = false

    /**
     * Receives stamper.renderedBitmap after each save in saveStampedImage.
     */
    private val previewLive = MutableLiveData<Bitmap?>()
    val previewLiveData: LiveData<Bitmap?> = previewLive

    private val needsLocationLive = MutableLiveData<Boolean>()
    val needsLocationLiveData: LiveData<Boolean> = needsLocationLive

    /**
     * Protected, and getStamps also hands out this mutable object, so subclasses and callers can
     * publish lists directly.
     */
    protected val stampsLive = MutableLiveData<List<BaseStamp>?>()
    val stampsLiveData: LiveData<List<BaseStamp>?> = stampsLive

    private val saveStatusLive = MutableLiveData<SaveImageStatus>()
    val saveStatusLiveData: LiveData<SaveImageStatus> = saveStatusLive

    private fun createStamper(
        timeStampText: String,
        locationStampText: String,
        bitmap: Bitmap?,
        divideResolution: Boolean
    ): ImageStamper {
        // The stamper works on a copy of the list filled with the given texts, so stampsLive
        // itself is left unchanged.
        val stamps = buildStampList(timeStampText, locationStampText, bitmap)
        return ImageStamper(stamps = stamps, halveResolution = divideResolution, dimension = previewDimension)
    }

    private fun buildStampList(
        timeStampText: String,
        locationStampText: String,
        bitmap: Bitmap?
    ): ArrayList<BaseStamp> {
        // Stays empty when stampsLive holds null, and stamps of any other type are passed through
        // unchanged.
        val list = ArrayList<BaseStamp>()
        // Type 1 takes the time text, type 3 the location text and type 6 the bitmap;
        // a type 6 stamp is left out when there is no bitmap.
        val current = stampsLive.value
        if (current != null) {
            for (stamp in current) {
                when (stamp.stampType) {
                    1 -> {
                        // The cast fails with ClassCastException if a type 1 entry is not a Stamp;
                        // the same holds for the other casts by type.
                        val updated = (stamp as Stamp).copyText(timeStampText)
                        list.add(updated)
                    }
                    3 -> {
                        val updated = (stamp as Stamp).copyText(locationStampText)
                        list.add(updated)
                    }
                    6 -> if (bitmap != null) {
                        val updated = (stamp as ImageStamp).copyBitmap(bitmap)
                        list.add(updated)
                    }
                    else -> list.add(stamp)
                }
            }
        }
        return list
    }

    /**
     * Reads the stored stamps straight from the repository without touching stampsLive.
     */
    suspend fun loadStamps(): List<BaseStamp> = repository.readStamps()

    /**
     * The list is built in a fixed order: time, location, coordinates, signature stamp, logo stamp,
     * then the compass stamp only when includeCompass is true and it is enabled. Location is needed
     * once location text is present or the coordinates are enabled, and that flag is set before the
     * list is published.
     */
    private suspend fun runStampPipeline(time: Long, includeCompass: Boolean) {
        val list = ArrayList<BaseStamp>()
        list.add(repository.createTimeStamp(time, cameraMode))
        val (location, coordinates) = repository.getLocationStamps(cameraMode)
        val locText = location.locationText
        // Example: the location stamp is enabled but its text is empty, so hasLocation is false,
        // yet location is still needed when the coordinates stamp is enabled.
        val hasLocation = location.isEnabled && locText != null && locText.hasText()
        // LiveData.value may only be set on the main thread; viewModelScope runs on the main
        // dispatcher, which keeps this valid from the launching callers.
        needsLocationLive.value = hasLocation || coordinates.isEnabled
        list.add(location)
        list.add(coordinates)
        list.add(repository.createSignatureStamp(cameraMode))
        list.add(repository.createLogoStamp(cameraMode))

        if (!includeCompass) {
            stampsLive.value = list
            return
        }

        val imageStamp = repository.createCompassStamp(cameraMode)
        if (imageStamp.isEnabled) list.add(imageStamp)
        stampsLive.value = list
    }

    /**
     * The location text is loaded only when the first type 3 stamp carries a locationText and
     * setLocationText did not hide it; otherwise null is passed on.
     */
    fun saveStampedImage(stamper: ImageStamper) {
        viewModelScope.launch {
            // as? yields null when the first type 3 entry is not a Stamp, which then skips the
            // lookup.
            val locationStamp = stampsLive.value?.firstOrNull { it.stampType == 3 } as? Stamp
            var locationText: LocationText? = null
            if (locationStamp?.locationText != null && !locationHidden) {
                locationText = repository.loadLocationText()
            }
            // Status is published before the preview, so an observer of the status sees the new
            // bitmap only afterwards.
            saveStatusLive.value = stamper.saveWithLocation(locationText)
            previewLive.value = stamper.renderedBitmap
        }
    }

    fun setCameraMode(cameraMode: CameraMode) {
        // Does not rebuild the list; the new mode takes effect on the next pipeline run or spacing
        // lookup.
        this.cameraMode = cameraMode
    }

    /**
     * Runs synchronously and changes only type 5 stamps, setting the coordinates on their
     * LocationText and replacing the text with the formatted coordinates.
     */
    fun updateStampLocation(latitude: Double, longitude: Double) {
        val list = ArrayList<BaseStamp>()
        val current = stampsLive.value
        if (current != null) {
            for (stamp in current) {
                if (stamp.stampType == 5) {
                    val s = stamp as Stamp
                    val loc = s.locationText
                    if (loc != null) {
                        loc.latitude = latitude
                        loc.longitude = longitude
                        val newStamp = s.copyText(loc.formatCoordinates())
                        list.add(newStamp)
                    }
                } else {
                    list.add(stamp)
                }
            }
        }
        stampsLive.value = list
    }

    fun onLocationChanged(location: Location?) {
        viewModelScope.launch {
            // A null location does nothing.
            if (location == null) return@launch
            // Starts from the stored LocationText, not from the one on the stamps, and overwrites
            // its coordinates with the new fix.
            val loc = repository.loadLocationText()
            loc.latitude = location.latitude
            loc.longitude = location.longitude
            val address = loc.fetchAddress(
                getApplication(),
                location.latitude,
                location.longitude
            )

            // The first type 5 stamp, if any, is looked up only to decide the early return below.
            val current = stampsLive.value
            var locStamp: Stamp? = null
            if (current != null) {
                for (stamp in current) {
                    if (stamp.stampType == 5) {
                        locStamp = stamp as? Stamp
                        break
                    }
                }
            }
            // Returns early only when the fetched address equals the stored one and a type 5 stamp
            // exists and is disabled; in all other cases the list is rebuilt.
            if (address == loc.currentLocation && locStamp != null && !locStamp.isEnabled) return@launch

            val list = ArrayList<BaseStamp>()
            // Read again after the suspending calls, so the list rebuilt here is the one current
            // at that point.
            val items = stampsLive.value
            if (items != null) {
                for (stamp in items) {
                    when (stamp.stampType) {
                        3 -> {
                            var s = stamp as Stamp
                            // Location text is rebuilt only when the address changed, and
                            // currentLocation is updated here before formatLocation reads it.
                            if (address != loc.currentLocation) {
                                loc.currentLocation = address
                                s = s.copyText(loc.formatLocation(), loc)
                            }
                            list.add(s)
                        }
                        5 -> {
                            val s = stamp as Stamp
                            // Coordinates stamps always get new text from the updated coordinates,
                            // even if the address is the same.
                            list.add(s.copyText(loc.formatCoordinates(), loc))
                        }
                        else -> list.add(stamp)
                    }
                }
            }
            stampsLive.value = list
            // Saved after publishing, so the next loadLocationText call returns these coordinates
            // and this address.
            repository.saveLocationText(loc)
        }
    }

    fun setLocationText(locationText: String, hide: Boolean) {
        // Hiding clears locationText on type 3 stamps and sets the flag that saveStampedImage checks, so
        // both block the location lookup.
        locationHidden = hide
        // Every type 3 stamp gets the given text; with hide false it keeps its own locationText.
        val list = ArrayList<BaseStamp>()
        val current = stampsLive.value
        if (current != null) {
            for (stamp in current) {
                if (stamp.stampType == 3) {
                    val s = stamp as Stamp
                    val newStamp = s.copyText(locationText, if (hide) null else s.locationText)
                    list.add(newStamp)
                } else {
                    list.add(stamp)
                }
            }
        }
        stampsLive.value = list
    }

    /**
     * Replaces the bitmap only on type 4 stamps, which must be ImageStamp.
     */
    fun setStampBitmap(bitmap: Bitmap) {
        val list = ArrayList<BaseStamp>()
        val current = stampsLive.value
        if (current != null) {
            for (stamp in current) {
                if (stamp.stampType == 4) {
                    val s = stamp as ImageStamp
                    val newStamp = s.copyBitmap(bitmap)
                    list.add(newStamp)
                } else {
                    list.add(stamp)
                }
            }
        }
        stampsLive.value = list
    }

    /**
     * Replaces the text only on type 2 stamps.
     */
    fun setSignatureText(signatureText: String) {
        val list = ArrayList<BaseStamp>()
        val current = stampsLive.value
        if (current != null) {
            for (stamp in current) {
                if (stamp.stampType == 2) {
                    val s = stamp as Stamp
                    val newStamp = s.copyText(signatureText)
                    list.add(newStamp)
                } else {
                    list.add(stamp)
                }
            }
        }
        stampsLive.value = list
    }

    /**
     * Only stamps whose stampType equals type change, and each one must be a Stamp.
     */
    fun toggleVertical(type: Int) {
        viewModelScope.launch {
            val list = ArrayList<BaseStamp>()
            val current = stampsLive.value
            if (current != null) {
                for (stamp in current) {
                    if (stamp.stampType == type) {
                        val s = stamp as Stamp
                        // The stamp turns between vertical and horizontal. Custom placement is
                        // reset: the spacing values come from the stored settings, manual spacing
                        // is off.
                        val newStamp = Stamp.`copy$default`(
                            s, 0, "", null, false, !s.isVertical, "", 0f, 0, 0, 0, 0, 0, 0,
                            repository.getRelativeSpacingX(type, cameraMode),
                            repository.getRelativeSpacingY(type, cameraMode), 0, false,
                            KEEP_ALL_STAMP_FIELDS and (16 or 8192 or 16384 or 65536).inv(), null
                        )
                        list.add(newStamp)
                    } else {
                        list.add(stamp)
                    }
                }
            }
            stampsLive.value = list
        }
    }

    /**
     * The text follows the date format stored in settings and replaces the text of every type 1
     * stamp.
     */
    fun setStampTime(time: Calendar) {
        viewModelScope.launch {
            val timeInMillis = time.getTimeInMillis()
            val dateFormat = repository.getDateFormat()
            val text = DateFormats.formatTimestamp(timeInMillis, dateFormat)
            val list = ArrayList<BaseStamp>()
            val current = stampsLive.value
            if (current != null) {
                for (stamp in current) {
                    if (stamp.stampType == 1) {
                        val s = stamp as Stamp
                        val newStamp = s.copyText(text)
                        list.add(newStamp)
                    } else {
                        list.add(stamp)
                    }
                }
            }
            stampsLive.value = list
        }
    }

    /**
     * onStamped runs inside the coroutine after stampBytes returns, so a caller can pass the
     * stamper on to saveStampedImage from there.
     */
    fun savePhoto(
        byteArray: ByteArray,
        timeStampText: String,
        locationStampText: String,
        showLocation: Boolean,
        bitmap: Bitmap?,
        onStamped: (ImageStamper) -> Unit
    ) {
        viewModelScope.launch {
            // Example: with the halve-resolution preference on and showLocation true, this is
            // false and the photo keeps full resolution.
            val divideResolution = preferences.isDivideResolutionEnabled() && !showLocation
            val stamper = createStamper(timeStampText, locationStampText, bitmap, divideResolution)
            stamper.stampBytes(byteArray, mirrorPreview)
            onStamped(stamper)
        }
    }

    /**
     * Never halves resolution, and stamps the image stored by initPreview.
     */
    fun addStampOnImage(
        timeStampText: String,
        locationStampText: String,
        bitmap: Bitmap? = null,
        onStamped: (ImageStamper) -> Unit
    ) {
        viewModelScope.launch {
            val stamper = createStamper(timeStampText, locationStampText, bitmap, false)
            stamper.stampImage(image)
            onStamped(stamper)
        }
    }

    fun getPreviewDimension(): Dimension? = previewDimension

    fun setPreviewDimension(dimension: Dimension?) {
        previewDimension = dimension
    }

    /**
     * Returns the mutable holder itself, not the read-only stampsLiveData.
     */
    fun getStamps(): MutableLiveData<List<BaseStamp>?> = stampsLive

    fun getRepository(): SettingsStore = repository

    /**
     * Returns at once; the preview is prepared later in viewModelScope.
     */
    open fun startPreview(time: Long, dimension: Dimension, facing: CameraFacing) {
        viewModelScope.launch {
            preparePreview(time, dimension, facing)
        }
    }

    /**
     * previewDimension and the camera facing are set before runStampPipeline, which always
     * includes the compass stamp here when it is enabled.
     */
    open suspend fun preparePreview(time: Long, dimension: Dimension, facing: CameraFacing) {
        repository.setCameraFacing(facing)
        previewDimension = dimension
        // Example: FRONT with mirroring disabled gives true; BACK gives false whatever the
        // preference.
        mirrorPreview = facing == CameraFacing.FRONT && !preferences.isFrontCameraMirrorEnabled()
        runStampPipeline(time, true)
    }

    fun initPreview(image: Image?, dimension: Dimension, mirror: Boolean = false) {
        // A null image is ignored, which leaves the previous image, dimension and stamps in place.
        viewModelScope.launch {
            if (image != null) {
                this@ValneZoViewModel.image = image
                previewDimension = dimension
                // A stored time of zero or less falls back to the current time.
                val time = if (image.time > 0) image.time else System.currentTimeMillis()
                // includeCompass is false here, so the compass stamp is never added for a loaded
                // image.
                runStampPipeline(time, false)
            }
        }
    }

    private companion object {
        // Stamp and ImageStamp are Java: their copy takes every field, so a copy that changes a
        // few goes through copy$default, whose mask keeps the fields whose bit is set.
        const val KEEP_ALL_STAMP_FIELDS = 0x1FFFF

        /**
         * Callers that pass only text keep the stamp's own locationText through the default
         * argument.
         */
        fun Stamp.copyText(text: String, locationText: LocationText? = this.locationText): Stamp =
            Stamp.`copy$default`(
                this, 0, text, locationText, false, false, "", 0f, 0, 0, 0, 0, 0, 0, 0, 0, 0, false,
                KEEP_ALL_STAMP_FIELDS and (2 or 4).inv(), null
            )

        /**
         * Returns a copy of the image stamp with only the bitmap replaced.
         */
        fun ImageStamp.copyBitmap(bitmap: Bitmap): ImageStamp =
            ImageStamp.`copy$default`(this, 0, bitmap, false, 0, "", 0, 0, 0, 0, false, 0x3FF and 2.inv(), null)
    }
}
