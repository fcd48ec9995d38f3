/*
 * Hosts one StampLayout built with stampType 2 in a bare AppCompatActivity over an emptied
 * DataStore. It turns the layout on, picks a size row and a red colour, then polls
 * SettingsStore.createSignatureStamp until the built stamp reflects all three. The
 * ContainerEventCallback shows the colour picker on the activity's FragmentManager, so the test
 * can find it among the fragments. stepUntil runs the looper one task at a time, and awaitStamp
 * rereads the store every 20 ms.
 */
package com.jalratra.valnezo.customviews

import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import app.camera.CameraMode
import app.dialog.FontSizeDialog
import app.dialog.FontSizeItemClickListener
import app.settings.SettingsStore
import app.util.ImageShareUtils
import callbacks.ContainerEventCallback
import com.jalratra.valnezo.R
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A signature card (type 2) hosted alone; its colour picker is shown the way StampSettingsFragment shows it. */
@RunWith(RobolectricTestRunner::class)
class StampLayoutTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun enablingAndChangingSizeAndColourIsSavedForTheStampBuilders() {
        runBlocking { ImageShareUtils.getDataStore(app).edit { it.clear() } }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = StampLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.stampType, "2").build())
        // Only showColorPickerDialog does anything; the other two callbacks are left empty.
        card.containerEventCallback = object : ContainerEventCallback {
            override fun pickImage() {}
            override fun showColorPickerDialog(colorPickerDialog: ColorPickerDialog) =
                colorPickerDialog.show(activity.supportFragmentManager, null)
            override fun checkInternetConnection() {}
        }
        activity.setContentView(card)
        idle()

        card.findViewById<View>(R.id.enableSwitch).performClick()
        idle()
        // The size rows inflate a hidden layout id, so the dialog is answered through its row
        // listener before it is laid out.
        card.findViewById<View>(R.id.textSizeLayout).performClick()
        // The safe cast gives null for any other dialog, so stepping continues until a
        // FontSizeDialog is the latest.
        val sizeDialog = stepUntil { ShadowDialog.getLatestDialog() as? FontSizeDialog }
        // Row index 9 is expected to store a text size of 12f, the value awaitStamp checks.
        FontSizeItemClickListener(sizeDialog, 9).onClick(null)
        card.findViewById<View>(R.id.textColorLayout).performClick()
        idle()
        // single() throws unless exactly one picker fragment is present.
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<ColorPickerDialog>().single()
        // The second argument asks the view to report the change to its listener, so the positive
        // button applies red.
        picker.dialog!!.findViewById<ColorPickerView>(com.jaredrummler.android.colorpicker.R.id.cpv_color_picker_view).setColor(Color.RED, true)
        (picker.dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // All three fields must match in one read, since their writes land separately.
        val stamp = awaitStamp { it.isEnabled && it.textColor == Color.RED && it.textSize == 12f }
        assertTrue(stamp.isEnabled)
        assertEquals(12f, stamp.textSize)
        assertEquals(Color.RED, stamp.textColor)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> stepUntil(found: () -> T?): T {
        repeat(200) {
            found()?.let { return it }
            // Runs one task per pass when the looper has work, and otherwise sleeps 10 ms so
            // background work can post more.
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(10)
        }
        // After 200 passes the final found()!! throws if the dialog never appeared.
        return found()!!
    }

    private fun awaitStamp(done: (com.jalratra.valnezo.pojo.Stamp) -> Boolean): com.jalratra.valnezo.pojo.Stamp {
        var stamp = runBlocking { SettingsStore(app).createSignatureStamp(CameraMode.PICTURE) }
        // Up to 750 reads 20 ms apart. The last stamp is returned even when done never held,
        // leaving the assertions to fail.
        repeat(750) {
            if (done(stamp)) return stamp
            idle()
            Thread.sleep(20)
            stamp = runBlocking { SettingsStore(app).createSignatureStamp(CameraMode.PICTURE) }
        }
        return stamp
    }
}
