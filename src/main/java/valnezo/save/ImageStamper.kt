/*
 * Stamps overlays onto a photo and saves the result. Each of the three `stamp*` methods decodes a
 * bitmap from a Uri, an `Image` or raw bytes and reads its rotation. Each then calls
 * `renderStamps`, which draws the enabled stamps onto that bitmap through a `Canvas`.
 * `saveWithLocation` must run afterwards: it writes `renderedBitmap` together with `rotation`,
 * `savedTime` and the location, and returns `status`. Those four fields are the state the methods
 * share, and any decode failure is reported only through `status`.
 */
package valnezo.save

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.DisplayMetrics
import app.settings.ValneZoPreferences
import app.settings.SettingsStore
import app.stamp.StampDrawer
import app.util.BitmapUtils
import app.util.FilePathResolver
import app.util.MediaSaver
import app.util.Orientation
import app.util.StampPositioner
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.BaseStamp
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.Image
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.SaveImageStatus
import com.jalratra.valnezo.pojo.Stamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class ImageStamper(
    private val context: Context = ValneZoApplication.appContext,
    private var stamps: List<BaseStamp>,
    private val halveResolution: Boolean,
    private val dimension: Dimension?

) {
    /**
     * Stays at this default until a stamp method fails or a save runs; `saveWithLocation` returns
     * it unchanged when nothing was rendered.
     */
    private var status: SaveImageStatus = SaveImageStatus.FailedWithUnKnownReason.INSTANCE

    private val preferences: ValneZoPreferences = ValneZoPreferences(context)
    private val settingsStore: SettingsStore = SettingsStore(context)

    /**
     * Holds degrees read from EXIF or the bytes. It is used twice: `computeScale` rotates the
     * canvas by it, and it is saved as the file's orientation. It is reset to 0 whenever the
     * pixels themselves are rotated, so neither step rotates a second time.
     */
    var rotation = 0
    val rotationOverride: Int? = null

    /**
     * Only `stampImage` sets this, so saves after the other two entry points pass a null time
     * stamp.
     */
    private var savedTime: Long? = null
    /**
     * Points at the same bitmap the canvas paints into, so the stamps drawn later land in this
     * object.
     */
    var renderedBitmap: Bitmap? = null
        private set

    private suspend fun renderStamps(bitmap: Bitmap) {
        // Sorting before filtering fixes the draw order, which in turn decides how stamps stack
        // within a shared slot.
        stamps = stamps.sortedBy { it.relativePosition }
        stamps = stamps.filter { it.isEnabled() }

        var sourceBitmap = bitmap
        // With a custom-position stamp, the pixels are rotated up front and `rotation` is cleared.
        // That way `computeScale` leaves the canvas unrotated and the save records orientation 0.
        if (StampPositioner.INSTANCE.hasCustomPositionStamp(stamps)) {
            sourceBitmap = BitmapUtils.INSTANCE.rotateBitmap(bitmap, rotation)
            rotation = 0
        }
        renderedBitmap = sourceBitmap
        val canvas = Canvas(sourceBitmap)

        val scale = computeScale(canvas)
        // Integer division centres the swapped axes. For example, a 4000x3000 canvas at 90 gives
        // 2000 - 1500 = 500.
        val offsetY =
            if (rotation == 90 || rotation == 270)
                canvas.width / 2 - canvas.height / 2
            else
                0
        val slotDimensions = HashMap<Int, Dimension>()
        val canvasDimension = Dimension(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())
        // A dimension passed to the constructor takes precedence over the stored one.
        val previewDimension =this.dimension?:settingsStore.getDimension()
        // Drawing waits until every stamp's typeface callback has fired.
        whenTypefacesLoaded { drawStampsNow(canvas, scale, canvasDimension, offsetY, previewDimension, slotDimensions) }
    }

    private fun drawStampsNow(
        canvas: Canvas,
        scale: Float,
        canvasDimension: Dimension,
        offsetY: Int,
        previewDimension: Dimension?,
        slotDimensions: HashMap<Int, Dimension>
    ) {
        for (stamp in stamps) {
            if (!stamp.isEnabled()) continue

            // Stamps with manual spacing, or with position index 7, are drawn against the whole
            // canvas and never read or update `slotDimensions`.
            if (stamp.isManualSpacing() || stamp.positionInStringArray == 7) {
                StampDrawer.drawStamp(
                    stamp,
                    null,
                    canvas,
                    scale,
                    canvasDimension,
                    offsetY,
                    previewDimension ?: canvasDimension
                )
                continue
            }

            // Stamps of one type share an entry in slotDimensions. The vertical or horizontal update after
            // drawing moves it based on the drawn position.
            val slotDimension = StampPositioner.INSTANCE.getOrCreateDimension(
                stamp.positionInStringArray,
                slotDimensions,
                canvasDimension
            )
            // The returned position is passed to the vertical or horizontal update, which moves
            // the shared slot so the next stamp of that type is placed next to this one.
            val position = StampDrawer.drawStamp(
                stamp,
                null,
                canvas,
                scale,
                slotDimension,
                offsetY,
                previewDimension ?: canvasDimension
            )
            // Only `Stamp` instances can take the vertical path; every other `BaseStamp` falls
            // through to the horizontal update.
            if (stamp is Stamp && stamp.isVertical()) {
                StampPositioner.INSTANCE.applyVerticalDimension(
                    context,
                    stamp,
                    position,
                    slotDimensions,
                    canvasDimension,
                    scale,
                    offsetY
                )
                continue
            }
            StampPositioner.INSTANCE.applyHorizontalDimension(
                context,
                stamp,
                position,
                slotDimensions,
                canvasDimension,
                scale,
                offsetY
            )
        }
    }

    // Runs [action] once every stamp has called back.
    private fun whenTypefacesLoaded(action: () -> Unit) {
        // One counter, starting at 0, is shared by all callbacks. With an empty list no callback
        // ever fires, so `action` never runs.
        val counter = Ref.IntRef()
        for (stamp in stamps) {
            StampDrawer.loadTypeface(stamp, null, { checkAllDone(counter, action) })
        }
    }

    /**
     * Runs `action` on the callback that brings the count up to `stamps.size`; for example, with 3
     * stamps it is the third callback.
     */
    private fun checkAllDone(counter: Ref.IntRef, action: () -> Unit) {
        if (++counter.element == stamps.size) action()
    }

    /**
     * Rotates the canvas about its centre to match `rotation` and returns a scale relative to the
     * screen width. At 0 both branches reduce to width / widthPixels: for 3000x4000 and 1080 px,
     * newWidth is 1440 and 4000 / 1440 ≈ 2.78 = 3000 / 1080. At 90 and 270 both branches reduce to
     * height / widthPixels: for 4000x3000 that is 3000 / 1080 ≈ 2.78.
     */
    private fun computeScale(canvas: Canvas): Float {

        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels.toFloat()
        val scale: Float
        when (rotation) {
            90 -> {
                canvas.rotate(-90f, canvas.width / 2f, canvas.height / 2f)
                val newWidth = displayMetrics.widthPixels.toFloat() * canvas.width / canvas.height
                scale = if (canvas.height > canvas.width) {
                    canvas.height / widthPixels
                } else {
                    canvas.width / newWidth
                }
            }
            180 -> {
                canvas.rotate(180f, canvas.width / 2f, canvas.height / 2f)
                val newWidth = displayMetrics.widthPixels.toFloat() * canvas.height / canvas.width
                scale = if (canvas.height > canvas.width) {
                    canvas.height / newWidth
                } else {
                    canvas.width / widthPixels
                }
            }
            270 -> {
                canvas.rotate(-270f, canvas.width / 2f, canvas.height / 2f)
                val newWidth = displayMetrics.widthPixels.toFloat() * canvas.width / canvas.height
                scale = if (canvas.height > canvas.width) {
                    canvas.height / widthPixels
                } else {
                    canvas.width / newWidth
                }
            }
            0 -> {
                val newWidth = canvas.height * widthPixels / canvas.width
                scale = if (canvas.height > canvas.width) {
                    canvas.height / newWidth
                } else {
                    canvas.width / widthPixels
                }
            }
            else -> scale = 0f
        }
        return scale
    }

    suspend fun stampFromUri(uri: Uri) = withContext(Dispatchers.IO) {
        rotation = MediaSaver.readExifRotation(context, uri)
        rotationOverride?.let { rotation = it }
        // If the Uri cannot be resolved to a file, the method records a null base image and
        // renders nothing.
        val file = FilePathResolver.INSTANCE.getFile(context, uri) ?: run {
            status = SaveImageStatus.FailedWithBaseImageNull.INSTANCE
            return@withContext
        }
        val bitmap = MediaSaver.decodeFileSampled(file)
        if (bitmap == null) {
            status = SaveImageStatus.FailedWithBaseImageNull.INSTANCE
        } else {
            renderStamps(bitmap)
        }
    }

    /**
     * A null `Image`, or one without a Uri, fails before any decoding; otherwise the image's time
     * is kept for the save.
     */
    suspend fun stampImage(image: Image?) = withContext(Dispatchers.IO) {
        if (image?.uri == null) {
            status = SaveImageStatus.FailedWithBaseImageNull.INSTANCE; return@withContext
        }
        val uri = image.uri!!
        savedTime = image.time
        rotation = MediaSaver.readExifRotation(context, uri)
        rotationOverride?.let { rotation = it }
        val bitmap = MediaSaver.decodeUriSampled(context, uri)
        if (bitmap == null) {
            status = SaveImageStatus.FailedWithBaseImageNull.INSTANCE
        } else {
            renderStamps(bitmap)
        }
    }

    suspend fun stampBytes(bytes: ByteArray, applyRotation: Boolean) = withContext(Dispatchers.IO) {
        // Here the rotation comes from the byte data itself rather than from a Uri's EXIF.
        rotation = Orientation.fromBytes(bytes)
        rotationOverride?.let { rotation = it }
        var bitmap = MediaSaver.decodeByteArraySampled(bytes, halveResolution)
        if (bitmap == null) {
            status = SaveImageStatus.FailedWithBaseImageNull.INSTANCE; return@withContext
        }
        // When `applyRotation` is set, the pixels are rotated and flipped first and `rotation` is
        // cleared, so the canvas is not rotated again and the saved orientation is 0.
        if (applyRotation) {
            bitmap = BitmapUtils.INSTANCE.rotateAndFlip(bitmap, rotation)
            rotation = 0; renderStamps(bitmap) ; return@withContext
        }
        renderStamps(bitmap)
    }

    suspend fun saveWithLocation(location: LocationText?): SaveImageStatus =
        withContext(Dispatchers.Default) {
            // If no stamp method has produced a bitmap, this returns the current failure status
            // without saving anything.
            val bitmap = renderedBitmap ?: return@withContext status
            val customPath = preferences.getStoragePath()
            val quality = preferences.getImageQuality()

            val savedFile = MediaSaver.saveBitmap(
                context = context,
                bitmap = bitmap,
                orientation = rotation,
                geoLocation = location,
                timeStamp = savedTime,
                folderPath = customPath,
                quality = quality
            )

            if (!savedFile.isFileSaved()) {
                status = SaveImageStatus.FailedWithFileNotCreated.INSTANCE
                return@withContext status
            }

            // Compares the stored storage path with the path `saveBitmap` reports having used, and
            // passes the result into `Success`.
            val isPathChanged = preferences.getStoragePath() != savedFile.storagePath
            status = SaveImageStatus.Success(isPathChanged, savedFile.fileUri)
            status
        }
}
