/*
 * Exercises the time format dialog and the spacing dialog against SettingsStore. Each test shows a
 * dialog on the shared activity, changes a view and presses save, then polls until the save is
 * visible through a new SettingsStore. The spacing tests also check that each row writes to the
 * stamp position it is bound to, even after its holder is rebound. They also check that saving
 * before the rows exist still closes the dialog.
 */
package app.dialog

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.camera.CameraMode
import app.settings.SettingsStore
import com.jalratra.valnezo.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StampDialogsTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Same bounded poll as the other tests: up to 750 rounds of idling plus a 20 ms sleep, then it
     * returns whether or not the condition holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun customTimeFormatIsHandedBackAndSaved() {
        val results = mutableListOf<String>()
        val dialog = TimeFormatDialog(activity) { results.add(it) }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        // With only the year box checked, the test expects the format yyyy in the callback, as the
        // saved format and as the only stored format.
        dialog.findViewById<CheckBox>(R.id.yearCheckBox).isChecked = true
        dialog.findViewById<View>(R.id.saveButton).performClick()

        assertEquals(listOf("yyyy"), results)
        idleUntil { runBlocking { SettingsStore().getDateFormat() } == "yyyy" }
        assertEquals("yyyy", runBlocking { SettingsStore().getDateFormat() })
        assertEquals(listOf("yyyy"), runBlocking { SettingsStore().getSavedFormats() })
    }

    @Test
    fun editedSpacingIsSavedForItsStampPosition() {
        val dialog = SpacingDialog(activity)
        dialog.show()
        val rows = dialog.findViewById<RecyclerView>(R.id.rvStamps)
        // Five rows are expected once the list has loaded. Row 0 corresponds to stamp position 1,
        // as the assertion below shows.
        idleUntil { rows.childCount == 5 }

        rows.getChildAt(0).findViewById<EditText>(R.id.etSpacingX).setText("15")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { !dialog.isShowing }

        assertFalse(dialog.isShowing)
        assertEquals(15, runBlocking { SettingsStore().getRelativeSpacingX(1, CameraMode.PICTURE) })
    }

    @Test
    fun spinnerSelectionWithoutAnItemViewIsTakenQuietly() {
        val dialog = TimeFormatDialog(activity) { }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val spinner = dialog.findViewById<Spinner>(R.id.yearSpinner)

        // A null item view with position 0 must not throw, and the dialog stays open.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 0, 0L)

        assertEquals(true, dialog.isShowing)
    }

    @Test
    fun reboundSpacingRowWritesOnlyToItsNewStampPosition() {
        // The value for position 1 is read first so the test can show later that it did not
        // change.
        val before = runBlocking { SettingsStore().getRelativeSpacingX(1, CameraMode.PICTURE) }
        val dialog = SpacingDialog(activity)
        dialog.show()
        val rows = dialog.findViewById<RecyclerView>(R.id.rvStamps)
        idleUntil { rows.childCount == 5 }

        // The holder of the first row (position 1) is bound again for the second row (position 2).
        val holder = rows.findViewHolderForAdapterPosition(0)!!
        @Suppress("UNCHECKED_CAST")
        (rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, 1)
        holder.itemView.findViewById<EditText>(R.id.etSpacingX).setText("37")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { !dialog.isShowing }

        assertEquals(37, runBlocking { SettingsStore().getRelativeSpacingX(2, CameraMode.PICTURE) })
        assertEquals(before, runBlocking { SettingsStore().getRelativeSpacingX(1, CameraMode.PICTURE) })
    }

    @Test
    fun saveBeforeTheListHasLoadedClosesTheDialog() {
        val dialog = SpacingDialog(activity)
        dialog.show()

        dialog.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { !dialog.isShowing }

        assertFalse(dialog.isShowing)
    }
}
