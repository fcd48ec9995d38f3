/*
 * Loads saved stamp positions for the front and back cameras, applies them to the live stamp list,
 * and writes them back to the repository. startPreview launches preparePreview, which reads the
 * manual positions for the current facing into one of two in-memory lists. applyPositions later
 * copies those coordinates onto the matching stamps in stampsLive, so it sees only positions
 * loaded before it runs. moveStamp and updatePosition keep each stamp inside the preview bounds,
 * and saveStampPositions persists both lists, the live stamps' orientation and slot, and the
 * preview dimension.
 */
package valnezo.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.camera.CameraFacing
import app.camera.CameraMode
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.ImageStamp
import com.jalratra.valnezo.pojo.Stamp
import com.jalratra.valnezo.pojo.StampPosition
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.jalratra.valnezo.pojo.BaseStamp

/**
 * Holds the position lists and front-camera dimension shared by every method below; all changes to
 * stampsLive are posted as new lists rather than edits in place.
 */
class StampViewModel(application: Application) : ValneZoViewModel(application) {

    /**
     * Set only on the front-camera path of preparePreview; clampPosition reads it for FRONT, so
     * until then front positions pass through unclamped.
     */
    var dimension: Dimension? = null
        private set

    /**
     * Each list holds at most one entry per stamp type only if nothing appends to it twice;
     * updatePosition replaces the last match, and applyPositions applies entries in list order.
     */
    private val frontPositions = arrayListOf<StampPosition>()
    private val backPositions = arrayListOf<StampPosition>()

    /**
     * Returns at once; the positions are ready only after the launched coroutine finishes, so
     * applyPositions called straight away may find the lists empty.
     */
    override fun startPreview(time: Long, dimension: Dimension, facing: CameraFacing) {
        viewModelScope.launch { preparePreview(time, dimension, facing) }
    }

    /**
     * The front path stores the dimension itself, while the back path leaves dimension handling to
     * the superclass, whose preview dimension clampPosition reads for the back camera.
     */
    override suspend fun preparePreview(time: Long, dimension: Dimension, facing: CameraFacing) {
        if (facing == CameraFacing.FRONT) {
            this.dimension = dimension
            repository.setCameraFacing(facing)
            loadFrontPositions()
        } else {
            super.preparePreview(time, dimension, facing)
            loadBackPositions()
        }
    }

    /**
     * Appends one entry for each stamp type the repository marks as manually placed, with width
     * and height set to 0; existing entries are not removed first.
     */
    suspend fun loadBackPositions() {
        // The repository reads suspend rather than block the calling (main) thread; backPositions
        // is complete when this returns.
        run {
            // Types are checked in the order 1, 2, 3, 5, 4, and that is also the order in which
            // applyPositions applies them.
            if (repository.isManuallyPlaced(1)) {
                backPositions.add(
                    StampPosition(
                        1,
                        repository.getManualX(1).toFloat(),
                        repository.getManualY(1).toFloat(),
                        0,
                        0
                    )
                )
            }
            if (repository.isManuallyPlaced(2)) {
                backPositions.add(
                    StampPosition(
                        2,
                        repository.getManualX(2).toFloat(),
                        repository.getManualY(2).toFloat(),
                        0,
                        0
                    )
                )
            }
            if (repository.isManuallyPlaced(3)) {
                backPositions.add(
                    StampPosition(
                        3,
                        repository.getManualX(3).toFloat(),
                        repository.getManualY(3).toFloat(),
                        0,
                        0
                    )
                )
            }
            if (repository.isManuallyPlaced(5))
                backPositions.add(
                    StampPosition(
                        5,
                        repository.getManualX(5).toFloat(),
                        repository.getManualY(5).toFloat(),
                        0,
                        0
                    )
                )
            if (repository.isManuallyPlaced(4)) {
                backPositions.add(
                    StampPosition(
                        4,
                        repository.getManualX(4).toFloat(),
                        repository.getManualY(4).toFloat(),
                        0,
                        0
                    )
                )
            }
        }
    }

    /**
     * Same pattern as loadBackPositions, but each type has its own repository flag and type 6 is
     * included; coordinates come from the same getManualX and getManualY keys.
     */
    suspend fun loadFrontPositions() {
        run {
            if (repository.isFrontTimeStampManualPosition()) {
                frontPositions.add(
                    StampPosition(
                        1,
                        repository.getManualX(1).toFloat(),
                        repository.getManualY(1).toFloat(),
                        0,
                        0
                    )
                )
            }
            if (repository.isFrontSignatureStampManualPosition()) {
                frontPositions.add(
                    StampPosition(
                        2,
                        repository.getManualX(2).toFloat(),
                        repository.getManualY(2).toFloat(),
                        0,
                        0
                    )
                )
            }
            if (repository.isFrontLocationStampManualPosition()) {
                frontPositions.add(
                    StampPosition(
                        3,
                        repository.getManualX(3).toFloat(),
                        repository.getManualY(3).toFloat(),
                        0,
                        0
                    )
                )
            }
            if (repository.isFrontGeoCoordinateStampManualPosition())
                frontPositions.add(
                    StampPosition(
                        5,
                        repository.getManualX(5).toFloat(),
                        repository.getManualY(5).toFloat(),
                        0,
                        0
                    )
                )
            if (repository.isFrontLogoStampManualPosition()) {
                frontPositions.add(
                    StampPosition(
                        4,
                        repository.getManualX(4).toFloat(),
                        repository.getManualY(4).toFloat(),
                        0,
                        0
                    )
                )
            }
            if (repository.isFrontCompassStampManualPosition()) {
                frontPositions.add(
                    StampPosition(
                        6,
                        repository.getManualX(6).toFloat(),
                        repository.getManualY(6).toFloat(),
                        0,
                        0
                    )
                )
            }
        }
    }

    /**
     * Copies saved coordinates onto stamps of matching type; when the list for this facing is
     * empty it reposts the current value unchanged.
     */
    fun applyPositions(facing: CameraFacing) {
        val positions = if (facing == CameraFacing.FRONT) frontPositions else backPositions
        if (positions.isEmpty()) stampsLive.tryPostValue(stampsLive.value)
        for (pos in positions) {
            // A saved position whose stamp type is not in the live list is skipped.
            val stamp = stampsLive.value?.firstOrNull { it.stampType == pos.stampType } ?: continue
            val updated = if (stamp is ImageStamp) {
                ImageStamp.`copy$default`(stamp, 0, null, false, 0, "", 0, pos.xPosition.toInt(), pos.yPosition.toInt(), 0, false, 0x3FF and (64 or 128).inv(), null)
            } else {
                Stamp.`copy$default`(stamp as Stamp, 0, "", null, false, false, "", 0f, 0, 0, 0, 0, 0, 0, pos.xPosition.toInt(), pos.yPosition.toInt(), 0, false, 0x1FFFF and (8192 or 16384).inv(), null)
            }
            // Builds a new list from the current value on each pass, so a later position sees the
            // stamps already updated by earlier ones.
            val newList = ArrayList<BaseStamp>()
            stampsLive.value?.forEach {
                // only stamps that were moved by hand take the saved position
                if (it.stampType == stamp.stampType && it.positionInStringArray == 7) {
                    newList.add(updated)
                } else {
                    newList.add(it)
                }
            }
            // Posts once per saved position rather than once at the end.
            stampsLive.tryPostValue(newList)
        }
    }

    /**
     * Does nothing when there are no live stamps or no stamp of that type; otherwise the clamped
     * coordinates replace the stamp's position.
     */
    fun moveStamp(stampPosition: StampPosition, facing: CameraFacing = CameraFacing.BACK) {
        val currentStamps = stampsLive.value ?: return
        val stamp = currentStamps.firstOrNull { it.stampType == stampPosition.stampType }
            ?: return

        val (clampedX, clampedY) = clampPosition(stampPosition, facing)
        moveStampTo(stamp, clampedX, clampedY)
    }

    /**
     * Records a drag result for saving later; the list is only read again by applyPositions and
     * saveStampPositions.
     */
    fun updatePosition(facing: CameraFacing, stampPosition: StampPosition) {
        val positions = if (facing == CameraFacing.FRONT) frontPositions else backPositions

        val (clampedX, clampedY) = clampPosition(stampPosition, facing)

        val updatedPos = stampPosition.copy(
            stampPosition.stampType, clampedX,
            clampedY, stampPosition.width, stampPosition.height
        )

        // The last match is replaced; if the list was loaded twice, the earlier duplicates remain
        // in place.
        val existingIndex = positions.indexOfLast { it.stampType == stampPosition.stampType }

        if (existingIndex == -1) {
            positions.add(updatedPos)
        } else {
            positions[existingIndex] = updatedPos
        }
    }

    /**
     * Returns coordinates relative to the preview's left and top edge, pulled in so the stamp's
     * width and height stay inside the preview where they fit.
     */
    private fun clampPosition(
        stampPosition: StampPosition,
        facing: CameraFacing
    ): Pair<Float, Float> {
        val currentDim = if (facing == CameraFacing.FRONT) dimension else getPreviewDimension()

        // Without a dimension the input is returned unclamped and in its original, non-relative
        // coordinates.
        if (currentDim == null) return Pair(
            stampPosition.xPosition,
            stampPosition.yPosition
        )

        var x = stampPosition.xPosition
        var y = stampPosition.yPosition

        // Example: left=100, x=40 becomes 100 and then 0 after subtracting left; x=300 becomes
        // 200.
        if (x < currentDim.left) x = currentDim.left
        if (y < currentDim.top) y = currentDim.top

        x -= currentDim.left
        y -= currentDim.top

        // Example: dimension width=1080, stamp width=200, relative x=900 gives 1100 > 1080, so x becomes 880.
        if (x + stampPosition.width > currentDim.width)
            x = currentDim.width - stampPosition.width

        // If the stamp is taller than the preview, y becomes negative; the same holds for x and
        // width.
        if (y + stampPosition.height > currentDim.height)
            y = currentDim.height - stampPosition.height

        return Pair(x, y)
    }

    /**
     * Replaces every live stamp of the same type with a copy at the new coordinates, keeping the
     * rest of the list in order.
     */
    private fun moveStampTo(
        stamp: BaseStamp,
        clampedX: Float,
        clampedY: Float
    ) {
        val updatedStamp = if (stamp is ImageStamp) {
            ImageStamp.`copy$default`(
                stamp, 0, null, false, 7, "", 0, clampedX.toInt(), clampedY.toInt(), 0, true,
                0x3FF and (8 or 64 or 128 or 512).inv(), null
            )
        } else Stamp.`copy$default`(
            stamp as Stamp, 0, "", null, false, false, "", 0f, 0, 7, 0, 0, 0, 0,
            clampedX.toInt(), clampedY.toInt(), 0, true,
            0x1FFFF and (256 or 8192 or 16384 or 65536).inv(), null
        )

        val newList = ArrayList<BaseStamp>()
        stampsLive.value?.forEach {
            if (it.stampType == stamp.stampType) {
                newList.add(updatedStamp)
            } else {
                newList.add(it)
            }
        }
        stampsLive.tryPostValue(newList)
    }

    /**
     * Runs in the application scope, so the writes continue after this view model is cleared.
     */
    fun saveStampPositions() {
        ValneZoApplication.applicationScope.launch {
            // Front coordinates are passed as floats and back coordinates as truncated ints, e.g.
            // 880.7 is stored as 880.
            for (pos in frontPositions) {
                repository.applyFrontPosition(pos.stampType, pos.xPosition, pos.yPosition)
            }
            for (pos in backPositions) {
                repository.applyBackPosition(
                    pos.stampType,
                    pos.xPosition.toInt(), pos.yPosition.toInt()
                )
            }

            // Reads stampsLive when the coroutine runs, so moves posted before then are included;
            // orientation is saved only for Stamp instances.
            for (stamp in stampsLive.value ?: listOf()) {
                if (stamp is Stamp)
                    repository.setOrientation(stamp.stampType, stamp.isVertical)
                repository.savePosition(stamp.stampType, CameraMode.PICTURE, stamp.positionInStringArray)
            }

            // Saves the superclass's preview dimension, not the front-camera dimension field.
            repository.saveDimension(getPreviewDimension())
        }
    }
}
