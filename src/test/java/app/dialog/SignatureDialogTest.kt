/*
 * Opens the signature dialog on an AppCompat activity and waits for its input to show the stored
 * default, then tries an empty save and a filled save. The empty save throws before anything is
 * stored and leaves the dialog open. The filled save closes the dialog and hands the text to the
 * callback. Once the write completes, a new SettingsStore reads the text back.
 */
package app.dialog

import android.content.res.Resources
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.settings.SettingsStore
import com.jalratra.valnezo.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignatureDialogTest {

    /**
     * Polls up to 750 times, idling the main looper and sleeping 20 ms between checks, so it waits
     * at most about 15 seconds. If the condition never holds it returns quietly, and the assertion
     * after it then fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun savedSignatureIsStoredAndHandedBackWhileAnEmptyOneStopsAtItsHiddenErrorText() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        val dialog = SignatureDialog(activity) { results.add(it) }
        dialog.show()
        val input = dialog.findViewById<EditText>(R.id.signatureInput)
        idleUntil { input.text.toString() == "Signature" }

        input.setText("")
        // The error text is a hidden id (NPFog), so this path stops there, before any save.
        assertThrows(Resources.NotFoundException::class.java) { dialog.findViewById<android.view.View>(R.id.saveButton).performClick() }
        assertTrue(dialog.isShowing)

        input.setText("J. Doe")
        dialog.findViewById<android.view.View>(R.id.saveButton).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("J. Doe"), results)
        idleUntil { runBlocking { SettingsStore().readSignature() } == "J. Doe" }
        assertEquals("J. Doe", runBlocking { SettingsStore().readSignature() })
    }
}
