/*
 * Stamps pictures with time, location, signature and logo overlays and saves the stamped copies.
 * Each public entry point builds a stamp list in picture mode from SettingsStore and hands it to
 * ImageStamper, which renders and saves. For Image objects the path runs loadAndSaveBitmap, then
 * writeStampedBitmap, then buildStamps to fill in per-image text, then ImageStamper. URI batches
 * go straight to ImageStamper and delete each source after a successful save.
 */
package valnezo.save

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import app.settings.SettingsStore
import app.util.BitmapUtils
import app.util.DateFormats
import app.util.ErrorLogger
import app.util.FilePathResolver
import app.util.MediaSaver
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.BaseStamp
import app.camera.CameraMode
import com.jalratra.valnezo.pojo.Image
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.SaveImageStatus
import com.jalratra.valnezo.pojo.Stamp
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object ImageSaver {

    private suspend fun formatImageTime(image: Image): String {
        // A timestamp of zero or less falls back to the current time, so the stamp text always
        // reflects some time.
        val time = image.time.takeIf { it > 0 } ?: System.currentTimeMillis()
        val settings = SettingsStore()
        return DateFormats.formatTimestamp(time, settings.getDateFormat())
    }

    /**
     * Copies the image's coordinates into the LocationText before asking for an address, so the
     * same object also carries the position that is later passed to saveWithLocation.
     */
    private suspend fun fetchLocationText(image: Image, locationText: LocationText): String {
        locationText.latitude = image.latitude
        locationText.longitude = image.longitude
        return locationText.fetchAddress(
            ValneZoApplication.instance, image.latitude, image.longitude
        )
    }

    /**
     * Does the same coordinate copy as fetchLocationText, but builds the text locally without a
     * suspending lookup.
     */
    private fun formatCoordinates(image: Image, locationText: LocationText): String {
        locationText.latitude = image.latitude
        locationText.longitude = image.longitude
        return locationText.formatCoordinates()
    }

    /**
     * Stamps are changed in place through setText, so a stamp list shared across several images
     * carries the text of the latest image. The returned LocationText belongs to the last type 3
     * or 5 stamp seen, or is null if there is none.
     */
    suspend fun buildStamps(
        image: Image,
        stamps: List<BaseStamp>,
    ): Pair<ArrayList<BaseStamp>, LocationText?> {
        var locationText: LocationText? = null
        val resolvedStamps = ArrayList<BaseStamp>()

        for (stamp in stamps) {
            // Type 1 gets the image time, type 3 the fetched location text,
            // type 5 the locally formatted location text.
            when (stamp.stampType) {
                1 -> {
                    stamp as Stamp
                    stamp.setText(formatImageTime(image))
                    resolvedStamps.add(stamp)
                }
                3, 5 -> {
                    stamp as Stamp
                    locationText = stamp.locationText
                    // A location stamp is dropped when it has no LocationText or when either
                    // coordinate is exactly 0.0. For example, latitude 0.0 with longitude 12.5
                    // drops it, yet locationText still keeps that stamp's value.
                    if (locationText != null
                        && image.latitude != 0.0
                        && image.longitude != 0.0
                    ) {
                        if (stamp.stampType == 3) {
                            stamp.setText(fetchLocationText(image, locationText))
                            resolvedStamps.add(stamp)
                        }
                        if (stamp.stampType == 5) {
                            stamp.setText(formatCoordinates(image, locationText))
                            resolvedStamps.add(stamp)
                        }
                    }
                }
                else -> resolvedStamps.add(stamp)
            }
        }
        return Pair(resolvedStamps, locationText)
    }

    private suspend fun writeStampedBitmap(
        bitmap: Bitmap,
        image: Image,
        stamps: List<BaseStamp>,
    ) {
        // NonCancellable lets a started stamp-and-save run to the end even if the calling
        // coroutine is cancelled.
        withContext(Dispatchers.IO + NonCancellable) {
            val (resolvedStamps, locationText) = buildStamps(image, stamps)
            // The stamper receives the resolved list, so location stamps dropped in buildStamps
            // are not drawn.
            val stamper = ImageStamper(stamps = resolvedStamps, halveResolution = false, dimension = null)
            stamper.stampImage(image)
            stamper.saveWithLocation(locationText)
        }
    }

    private suspend fun loadAndSaveBitmap(
        application: Application,
        image: Image?,
        stamps: List<BaseStamp>,
    ): Unit = withContext(Dispatchers.IO + NonCancellable) {
        // A null image, or one without a uri, ends the call with nothing saved.
        val uri = image?.uri ?: return@withContext
        // Only a FileNotFoundException is logged and swallowed, so the loop in saveAllWithProgress
        // moves on to the next image. Other exceptions propagate to the caller.
        try {
            val exifRotation = MediaSaver.readExifRotation(application, uri)
            // A bitmap that fails to decode skips the image without logging.
            val bitmap = MediaSaver.decodeUriSampled(application, uri) ?: return@withContext
            val rotated = BitmapUtils.INSTANCE.rotateBitmap(bitmap, exifRotation)
            writeStampedBitmap(rotated, image, stamps)
        } catch (e: FileNotFoundException) {
            ErrorLogger.INSTANCE.logThrowable(e, false)
        }
    }

    /**
     * Returns only the URIs of copies that saved successfully, in input order, so the result can
     * be shorter than the input. An empty input still reads the settings and then returns an empty
     * list.
     */
    suspend fun saveStampedImages(uris: List<Uri>): ArrayList<Uri> {
        val savedUris = ArrayList<Uri>()
        val settings = SettingsStore()
        val stamps = ArrayList<BaseStamp>()
        // Stamp order is time, the two location stamps, signature, then logo; the pair must hold at
        // least two entries.
        stamps.add(settings.createTimeStamp(System.currentTimeMillis(), CameraMode.PICTURE))
        val locationStamps = settings.getLocationStamps(CameraMode.PICTURE)
        stamps.add(locationStamps[0])
        stamps.add(locationStamps[1])
        stamps.add(settings.createSignatureStamp(CameraMode.PICTURE))
        stamps.add(settings.createLogoStamp(CameraMode.PICTURE))
        if (uris.isEmpty()) return savedUris

        for (uri in uris) {
            // A fresh stamper is made per URI, but all of them share one stamp list. A null
            // location is passed, so no location data from buildStamps is used on this path.
            val stamper = ImageStamper(stamps = stamps, halveResolution = false, dimension = null)
            stamper.stampFromUri(uri)
            val result = stamper.saveWithLocation(null)
            if (result is SaveImageStatus.Success) {
                result.imageUri?.let { savedUris.add(it) }
            }
            // The source file is deleted only once its stamped copy is saved.
            if (result is SaveImageStatus.Success) FilePathResolver.INSTANCE.getFile(ValneZoApplication.instance, uri)?.delete()
        }
        return savedUris
    }

    /**
     * Returns at once because the work runs in applicationScope and outlives the caller.
     * onProgress receives a running count from 1 to n after each image, whether or not that image
     * was saved.
     */
    fun saveAllWithProgress(
        application: Application,
        imageList: List<Image>,
        onProgress: (Int) -> Unit,
    ) {
        ValneZoApplication.applicationScope.launch {
            val settings = SettingsStore()
            val stamps = ArrayList<BaseStamp>()
            stamps.add(settings.createTimeStamp(System.currentTimeMillis(), CameraMode.PICTURE))
            val locationStamps = settings.getLocationStamps(CameraMode.PICTURE)
            stamps.add(locationStamps[0])
            stamps.add(locationStamps[1])
            stamps.add(settings.createSignatureStamp(CameraMode.PICTURE))
            stamps.add(settings.createLogoStamp(CameraMode.PICTURE))
            if (imageList.isEmpty()) return@launch

            var savedCount = 0
            for (image in imageList) {
                loadAndSaveBitmap(application, image, stamps)
                // The processing flag is cleared even when loading or saving failed.
                image.isProcessing = false
                savedCount++
                onProgress(savedCount)
            }
        }
    }
}
