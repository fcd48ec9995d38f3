package app.dialog

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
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
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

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
        idleUntil { rows.childCount == 5 }

        rows.getChildAt(0).findViewById<EditText>(R.id.etSpacingX).setText("15")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { !dialog.isShowing }

        assertFalse(dialog.isShowing)
        assertEquals(15, runBlocking { SettingsStore().getRelativeSpacingX(1, CameraMode.PICTURE) })
    }
}
