/*
 * Tests StampViewModel, the position editor's model, both through its own stamp list and through
 * ValneZoViewModel, which reads the saved positions back for the camera screen. Before each test,
 * the app's start-up job is waited on, the DataStore is cleared, and stamp type 4 is enabled. drag
 * copies the activity's moveStamp and updatePosition pair, and save persists positions and waits
 * until a dimension is stored. assertAt checks the position index and the relative spacings of a
 * stamp.
 */
package valnezo.viewmodel

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.camera.CameraFacing
import app.camera.CameraFacing.BACK
import app.camera.CameraFacing.FRONT
import app.settings.SettingsStore
import app.util.ImageShareUtils
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.BaseStamp
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.Stamp
import com.jalratra.valnezo.pojo.StampPosition
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The position editor's model; the activity itself stops at AdManager's hidden id. */
@RunWith(RobolectricTestRunner::class)
class StampViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preview sits at the origin and is 1080 wide and 1440 high.
     */
    private val preview = Dimension(0f, 0f, 1080f, 1440f)

    @Before
    fun logoOn() {
        // The app's start-up settings migration must end before the store is cleared.
        val appStart = ValneZoApplication.applicationScope.coroutineContext.job.children.last()
        // If the app's start-up job is still running, it could write its migrated settings after
        // the clear below.
        idleUntil { appStart.isCompleted }
        runBlocking {
            ImageShareUtils.getDataStore(app).edit { it.clear() }
            // Type 4 is enabled so that it appears in both view models' lists.
            SettingsStore(app).setStampEnabled(4, true)
        }
    }

    private fun editor() = StampViewModel(app).also { runBlocking { it.preparePreview(0L, preview, BACK) } }

    /** The camera screen's logo stamp, as its view model builds it for that facing. */
    private fun cameraLogo(facing: CameraFacing): BaseStamp {
        // A new camera view model is made on each call, so it reads whatever is saved at that
        // moment.
        val camera = ValneZoViewModel(app)
        runBlocking { camera.preparePreview(0L, preview, facing) }
        return camera.stampsLiveData.value!!.first { it.stampType == 4 }
    }

    // As the activity: moveStamp on release, updatePosition when the layout redraws it there.
    private fun StampViewModel.drag(facing: CameraFacing, x: Float, y: Float) {
        // The stamp is 100 wide and 50 high, dropped at x, y.
        val position = StampPosition(4, x, y, 100, 50)
        moveStamp(position, facing)
        updatePosition(facing, position)
    }

    private fun idleUntil(done: () -> Boolean) {
        // Returns quietly after 1500 rounds of about 10 ms each, so on a timeout it is the
        // assertions that follow that fail.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun save(editor: StampViewModel) {
        editor.saveStampPositions()
        // The store is cleared before each test and starts with no dimension, so a non-null one
        // marks the save as finished.
        idleUntil { runBlocking { SettingsStore(app).getDimension() } != null }
    }

    private fun assertAt(x: Int, y: Int, stamp: BaseStamp) {
        // In these tests, index 7 goes with a dragged position, while an undragged logo reads 2.
        assertEquals(7, stamp.positionInStringArray)
        assertEquals(x, stamp.relativeSpacingX)
        assertEquals(y, stamp.relativeSpacingY)
    }

    @Test
    fun aDragIsKeptWhenSavedAndDroppedWhenDiscarded() {
        editor().apply { drag(BACK, 300f, 400f) }
        // A drag that was never saved leaves the camera screen's logo at index 2.
        assertEquals(2, cameraLogo(BACK).positionInStringArray)

        save(editor().apply { drag(BACK, 300f, 400f) })
        assertAt(300, 400, cameraLogo(BACK))

        // This editor is dropped without a save, so the stored 300, 400 stays.
        editor().drag(BACK, 20f, 30f)
        assertAt(300, 400, cameraLogo(BACK))
    }

    @Test
    fun afterAFlipDragsMoveTheFrontPositions() {
        val editor = editor()
        editor.drag(BACK, 300f, 400f)
        // preparePreview and applyPositions for FRONT come before the next drag, so that drag
        // writes the front position while the back drag is kept.
        runBlocking { editor.preparePreview(0L, preview, FRONT) }
        editor.applyPositions(FRONT)
        editor.drag(FRONT, 500f, 600f)
        save(editor)

        assertAt(300, 400, cameraLogo(BACK))
        assertAt(500, 600, cameraLogo(FRONT))
    }

    @Test
    fun rotatingATextStampTurnsIt() {
        val editor = editor()
        editor.toggleVertical(1)
        // The turn shows up only after the looper runs, so the test waits for it before asserting.
        idleUntil { (editor.stampsLiveData.value!!.first { it.stampType == 1 } as Stamp).isVertical }
        assertTrue((editor.stampsLiveData.value!!.first { it.stampType == 1 } as Stamp).isVertical)
    }

    @Test
    fun aStampDraggedToTheRightEdgeOfAnOffsetPreviewStaysInside() {
        // the preview starts 100 px in from the left and is 1080 wide, so its right edge is at 1180
        val editor = StampViewModel(app).also { runBlocking { it.preparePreview(0L, Dimension(100f, 0f, 1080f, 1440f), BACK) } }
        // Dropped at x 1150 with width 100, the stamp would end at 1250, past 1180. It is pulled
        // back so its left sits at 1080 on screen: 100 + 980 + 100 = 1180, the preview's right
        // edge.
        editor.moveStamp(StampPosition(4, 1150f, 400f, 100, 50), BACK)
        idleUntil { editor.stampsLiveData.value!!.first { it.stampType == 4 }.positionInStringArray == 7 }

        // relative to the preview's left: 1080 - 100 = 980
        assertAt(980, 400, editor.stampsLiveData.value!!.first { it.stampType == 4 })
    }
}
