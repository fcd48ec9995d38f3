/*
 * Hosts StampEditFragment in a bare AppCompatActivity over an emptied settings DataStore, then
 * flips two switches. It checks that ValneZoPreferences then reads hide-stamp-while-capture on and
 * record-audio off. Saves finish asynchronously, so the test polls through waitFor.
 */
package app.valnezo.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.datastore.preferences.core.edit
import app.settings.ValneZoPreferences
import app.util.ImageShareUtils
import com.jalratra.valnezo.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StampEditFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun switchesOnTheCameraSettingsTabAreSaved() {
        // Clearing first means the switches start from defaults, not from an earlier test's
        // writes.
        runBlocking { ImageShareUtils.getDataStore(app).edit { it.clear() } }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, StampEditFragment()).commitNow()
        val recordAudio = activity.findViewById<SwitchCompat>(R.id.recordAudioSwitch)
        // Waits until the stored value has reached the switch, so the later click toggles the
        // loaded state.
        waitFor { recordAudio.isChecked }

        activity.findViewById<View>(R.id.hideStampWhileCaptureSwitch).performClick()
        recordAudio.performClick()

        val prefs = ValneZoPreferences(app)
        waitFor { runBlocking { prefs.isHideStampWhileCapture() && !prefs.isRecordAudioEnabled() } }
        assertTrue(runBlocking { prefs.isHideStampWhileCapture() })
        assertEquals(false, runBlocking { prefs.isRecordAudioEnabled() })
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 750 tries 20 ms apart, about 15 seconds. On timeout it returns quietly, and the
        // assertions that follow report the failure.
        repeat(750) {
            if (done()) return
            // Runs the main-looper tasks already due; the paused looper would otherwise leave them
            // queued.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
