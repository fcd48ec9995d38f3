/*
 * Chooses picture, preview and video sizes for a CameraView and shows or hides a banner area below
 * it depending on the chosen shape. startCameraPreview reads stored per-facing resolutions from
 * ValneZoPreferences and installs size selectors on the view. When no usable picture size is
 * stored, the picture selector falls back to selectPictureSize and pickBestSize. In video mode the
 * preview selector may derive a video size and save it in the background. After that,
 * updateLayoutVisibility resets the layout and loads a banner only for 3:4 or square sizes, while
 * applyAspectFilters and the schedule methods persist supported sizes and a 9:16 video resolution
 * for each facing.
 */
package app.util

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.Size
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.PictureAspectRatio
import com.jalratra.valnezo.pojo.PictureSize
import ads.AdManager
import app.settings.ValneZoPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object CameraSizeSelector {
    /**
     * The 3:4 ratio is the default shape: pickBestSize prefers it, and preview filtering uses it
     * when no valid picture size is stored.
     */
    val pictureRatioFourThree: PictureAspectRatio = (PictureAspectRatio.Companion as PictureAspectRatio.Companion).getOrCreate(3, 4)
    /**
     * Used only by pickSixteenNineSize to prefer 9:16 sizes for the cached video resolutions.
     */
    private val pictureRatioSixteenNine = (PictureAspectRatio.Companion as PictureAspectRatio.Companion).getOrCreate(9, 16)
    /**
     * Square and 3:4 are the only shapes for which updateLayoutVisibility shows the banner layout.
     */
    val squareAspectRatio: AspectRatio = AspectRatio.of(1, 1)
    val sixteenNineAspectRatio: AspectRatio = AspectRatio.of(9, 16)
    val fourThreeAspectRatio: AspectRatio = AspectRatio.of(3, 4)
    fun updateLayoutVisibility(
        context: Context,
        size: Size?,
        cameraView: CameraView,
        layout: FrameLayout?,
        ad: AdManager?
    ) {
        // resetLayout runs first, so a null size or any other ratio leaves the layout hidden and
        // empty with zero margins.
        try {
            resetLayout(cameraView, layout)
            if (size != null && (fourThreeAspectRatio.matches(size) || squareAspectRatio.matches(
                    size
                ))
            ) {
                val params = cameraView.layoutParams as ConstraintLayout.LayoutParams
                // Adds a 10dp bottom margin to the camera view for the shown banner; the dp value
                // goes through DisplayUtils to become pixels.
                params.setMargins(
                    0, 0, 0,
                    DisplayUtils.INSTANCE.dpToPx(context, 10f).toInt()
                )
                if (layout != null) {
                    layout.visibility = View.VISIBLE

                    ad?.loadBanner(layout)
                }
            }
        } catch (e: Exception) {
            // Failures such as the layout params not being ConstraintLayout params are logged, not
            // thrown, so a bad layout never stops preview setup.
            ErrorLogger.INSTANCE.logThrowable(e, true)
        }
    }

    /**
     * Converts to PictureSize so pickBestSize can match ratios, then converts the pick back to a
     * cameraview Size.
     */
    suspend fun selectPictureSize(context: Context, resolutionList: Collection<Size>): Size {
        val list = resolutionList.map { (PictureSize.Companion as PictureSize.Companion).fromSize(it) }
        return pickBestSize(context, list).toSize()
    }

    /**
     * Keeps 3:4 sizes, or every size if none match, orders them by PictureSize's natural order and
     * returns the first, with an optional area cap.
     */
    suspend fun pickBestSize(context: Context, resolutionList: List<PictureSize>): PictureSize {
        val candidates = ArrayList<PictureSize>()
        for (r in resolutionList) {
            if (pictureRatioFourThree.matchesPictureSize(r)) {
                candidates.add(r)
            }
        }
        // With no 3:4 match the whole list competes, so some size is still returned for a
        // non-empty input.
        if (candidates.isEmpty()) candidates.addAll(resolutionList)
        candidates.sort()
        val pref = ValneZoPreferences(context)
        val isAllowLargeSize = pref.isDivideResolutionEnabled()
        // The cap applies only when isDivideResolutionEnabled is false and there is more than one
        // candidate; the size check is not repeated inside the loop.
        if (candidates.size > 1 && !isAllowLargeSize) {
            // At most two candidates are dropped, always from the front. Example: if the first two
            // both exceed 4915200 pixels in area, the third is returned. If only two candidates
            // existed, both go and the method falls back to resolutionList[0].
            for (i in 0..<2) {
                if (candidates[0].width * candidates[0].height > 4915200) {
                    candidates.removeAt(0)
                }
            }
        }
        // Only reached as empty after the cap removed everything; the fallback then ignores ratio
        // and order.
        return if (candidates.isEmpty()) {
            resolutionList[0]
        } else {
            candidates[0]
        }
    }

    /**
     * Same selection as pickBestSize but preferring 9:16 and with no area cap.
     */
    fun pickSixteenNineSize(resolutionList: List<PictureSize>): PictureSize {
        val candidates = ArrayList<PictureSize>()
        for (r in resolutionList) {
            if (pictureRatioSixteenNine.matchesPictureSize(r)) {
                candidates.add(r)
            }
        }
        if (candidates.isEmpty()) candidates.addAll(resolutionList)
        candidates.sort()
        return if (candidates.isEmpty()) {
            resolutionList[0]
        } else {
            candidates[0]
        }
    }

    /**
     * Width comes first, so the ratio follows the screen's orientation at call time.
     */
    fun getScreenAspectRatio(context: Context): AspectRatio {
        val screenHeight = context.resources.displayMetrics.heightPixels
        val screenWidth = context.resources.displayMetrics.widthPixels
        return AspectRatio.of(screenWidth, screenHeight)
    }

    /**
     * Hides the banner container and removes its children, such as a previously loaded banner,
     * before any new decision.
     */
    fun resetLayout(cameraView: CameraView, layout: FrameLayout?) {
        try {
            layout?.visibility = View.GONE
            layout?.removeAllViews()
            // Reset margins
            val params = cameraView.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            // Reassigning the params makes the view apply the zeroed margins.
            cameraView.layoutParams = params
        } catch (e: Exception) {
            ErrorLogger.INSTANCE.logThrowable(e, true)
        }
    }

    /**
     * Stores, per facing, only the sizes whose ratio appears in availableRatios. A null ratio list
     * filters out every size, and a null size list saves null.
     */
    suspend fun applyAspectFilters(
        context: Context,
        cameraFacing: Facing,
        availableSizes: Collection<Size>?,
        availableRatios: Collection<AspectRatio>?
    ) {
        val pictureSizes = availableSizes?.map { (PictureSize.Companion as PictureSize.Companion).fromSize(it) }

        val pictureRatios = availableRatios?.map { (PictureAspectRatio.Companion as PictureAspectRatio.Companion).fromRatio(it) }

        val filteredSizes = pictureSizes?.filter { size ->
            val ratio = (PictureAspectRatio.Companion as PictureAspectRatio.Companion).fromPictureSize(size)
            pictureRatios != null && pictureRatios.contains(ratio)
        }

        // The application context is used so the preferences object does not hold the caller's
        // context.
        val pref = ValneZoPreferences(context.applicationContext)


        if (cameraFacing == Facing.FRONT) {
            pref.saveFrontSupportedSizes(filteredSizes?.map { it.toSize() })
        } else {
            pref.saveBackSupportedSizes(filteredSizes?.map { it.toSize() })
        }
    }


    /**
     * Null or empty input schedules nothing. The conversion runs on the caller's thread, and the
     * pick and save run later in applicationScope, so the method returns before anything is
     * stored.
     */
    fun scheduleBackSizeCache(context: Context, sizes: Collection<Size>?) {
        if (!sizes.isNullOrEmpty()) {
            val photoSizes = sizes.map { (PictureSize.Companion as PictureSize.Companion).fromSize(it) }

            ValneZoApplication.applicationScope.launch {
                val pref = ValneZoPreferences()
                val picSize = pickSixteenNineSize(photoSizes)

                pref.saveBackCameraVideoResolution(picSize)
            }
        }
    }

    /**
     * Front-camera counterpart of scheduleBackSizeCache, saving to the front video resolution.
     */
    fun scheduleFrontSizeCache(context: Context, sizes: Collection<Size>?) {
        if (!sizes.isNullOrEmpty()) {
            val photoSizes = sizes.map { (PictureSize.Companion as PictureSize.Companion).fromSize(it) }
            ValneZoApplication.applicationScope.launch {
                val pref = ValneZoPreferences()
                val picSize = pickSixteenNineSize(photoSizes)
                pref.saveFrontCameraVideoResolution(picSize)
            }
        }
    }

    /**
     * Setup runs on the main dispatcher inside applicationScope, so the selectors are installed
     * after this call returns.
     */
    fun startCameraPreview(
        context: Context,
        cameraView: CameraView,
        facing: Facing,
        layout: FrameLayout? = null,
        ad: AdManager? = null
    ) {
        ValneZoApplication.applicationScope.launch(Dispatchers.Main) {

            val pref = ValneZoPreferences(context)
            val backPicSize = pref.getBackCameraSelectedResolution()
            val frontPicSize = pref.getFrontCameraSelectedResolution()
            // These are vars because the video-mode preview selector below fills them in when
            // nothing valid was stored.
            var backVideoSize = pref.getBackCameraVideoResolution()?.toSize()
            var frontVideoSize = pref.getFrontCameraVideoResolution()?.toSize()

            cameraView.setPictureSize { source ->
                val selectedSizes = ArrayList<Size>()
                // runBlocking is needed because selectPictureSize is a suspend function and the
                // selector callback is not.
                runBlocking {
                    if (facing == Facing.BACK) {
                        // A stored size is used only if it is valid and among the sizes the camera
                        // offers now; otherwise one is computed from the offered list.
                        if (SizeValidator.isValidPictureSize(backPicSize) && source.contains(backPicSize?.toSize())) {
                            selectedSizes.add(backPicSize!!.toSize())
                        } else {
                            selectedSizes.add(selectPictureSize(context, source!!))
                        }
                    } else {
                        if (SizeValidator.isValidPictureSize(frontPicSize) && source.contains(frontPicSize?.toSize())) {
                            selectedSizes.add(frontPicSize!!.toSize())
                        } else {
                            selectedSizes.add(selectPictureSize(context, source!!))
                        }
                    }
                    // Largest sizes first
                    source!!.sort()
                    // This in-place sort and reverse changes the source list, but it is not
                    // returned while selectedSizes holds an entry.
                    source.reverse()
                }
                // Returning one size forces the camera to use it; returning source leaves the
                // choice to the library.
                if (selectedSizes.isEmpty()) source else selectedSizes
            }
            cameraView.setPreviewStreamSize { source ->
                val selectedSizes = ArrayList<Size>()
                // Largest sizes first
                source!!.sort()
                source.reverse()
                // In picture mode, preview sizes are kept only if they share the ratio of the
                // stored picture size, or 3:4 when none is valid, so preview and capture have the
                // same shape.
                if (cameraView.mode == Mode.PICTURE) {
                    for (size in source) {
                        if (facing == Facing.BACK) {
                            if (SizeValidator.isValidPictureSize(backPicSize)) {
                                if (AspectRatio.of(backPicSize!!.toSize()).matches(size)) {
                                    selectedSizes.add(size!!)
                                }
                            } else if (pictureRatioFourThree.matchesSize(size!!)) {
                                selectedSizes.add(size)
                            }
                        } else {
                            if (SizeValidator.isValidPictureSize(frontPicSize)) {
                                if (AspectRatio.of(frontPicSize!!.toSize()).matches(size)) {
                                    selectedSizes.add(size!!)
                                }
                            } else if (pictureRatioFourThree.matchesSize(size!!)) {
                                selectedSizes.add(size)
                            }
                        }
                    }
                } else {
                    // Without a stored video size, take the first one matching the current video ratio and store it
                    if (facing == Facing.BACK) {
                        if (!SizeValidator.isValidSize(backVideoSize)) {
                            // Since source is already reversed, the first match is the earliest
                            // size in that order whose ratio equals cameraView.videoSize.
                            for (size in source) {
                                val videoSize = cameraView.videoSize
                                if (videoSize != null && AspectRatio.of(videoSize).matches(size)) {
                                    // The save is fire-and-forget. The local var is updated at
                                    // once so the check below and later calls of this selector see
                                    // the new size.
                                    ValneZoApplication.applicationScope.launch {
                                        pref.saveBackCameraVideoResolution((PictureSize.Companion as PictureSize.Companion).fromSize(size!!))
                                    }
                                    backVideoSize = size
                                    break
                                }
                            }
                        }
                    } else if (!SizeValidator.isValidSize(frontVideoSize)) {
                        for (size in source) {
                            val videoSize = cameraView.videoSize
                            if (videoSize != null && AspectRatio.of(videoSize).matches(size)) {
                                ValneZoApplication.applicationScope.launch {
                                    pref.saveFrontCameraVideoResolution((PictureSize.Companion as PictureSize.Companion).fromSize(size!!))
                                }
                                frontVideoSize = size
                                break
                            }
                        }
                    }
                    if (facing == Facing.BACK) {
                        // The size is still pinned only if this camera offers it. Otherwise
                        // selectedSizes stays empty and the full list is returned.
                        if (SizeValidator.isValidSize(backVideoSize) && source.contains(backVideoSize)) {
                            selectedSizes.add(backVideoSize!!)
                        }
                    } else if (SizeValidator.isValidSize(frontVideoSize) && source.contains(frontVideoSize)) {
                        selectedSizes.add(frontVideoSize!!)
                    }
                }
                if (selectedSizes.isEmpty()) source else selectedSizes
            }
            // The layout decision reads the stored picture size, or the video var as it stands
            // when this line runs, not the size the selectors end up returning.
            if (cameraView.mode == Mode.PICTURE) {
                if (facing == Facing.BACK) {
                    updateLayoutVisibility(
                        context,
                        backPicSize?.toSize(),
                        cameraView,
                        layout,
                        ad
                    )
                } else {
                    updateLayoutVisibility(
                        context,
                        frontPicSize?.toSize(),
                        cameraView,
                        layout,
                        ad
                    )
                }
            } else {
                if (facing == Facing.BACK) {
                    updateLayoutVisibility(
                        context,
                        backVideoSize,
                        cameraView,
                        layout,
                        ad
                    )
                } else {
                    updateLayoutVisibility(
                        context,
                        frontVideoSize,
                        cameraView,
                        layout,
                        ad
                    )
                }
            }
        }
    }

}
