/*
 * Builds ValneZoViewModel from settings written through SettingsStore, then checks the order of
 * the stamps, the formatted date text and the signature stamp. The settings are written first,
 * because preparePreview reads them when it fills stampsLiveData.
 */
package valnezo.viewmodel

import app.camera.CameraFacing
import app.settings.SettingsStore
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.Stamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValneZoViewModelTest {
    @Test
    fun buildsTheStampListFromTheSavedSettings() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val settings = SettingsStore(app)
        settings.setStampEnabled(2, true)
        settings.setStampEnabled(6, false)
        settings.saveSignature("Jane Doe")
        settings.saveDateFormat("yyyy-MM-dd")
        val vm = ValneZoViewModel(app)

        // 86,400,000 ms is 24 hours after the epoch. The expected text is formatted in the same
        // way below, so the default time zone cannot change the result.
        vm.preparePreview(86_400_000L, Dimension(0f, 0f, 400f, 300f), CameraFacing.BACK)

        val stamps = vm.stampsLiveData.value!!
        // Type 6 is disabled and missing from the list. Type 2, enabled above, sits fourth,
        // between 5 and 4.
        assertEquals(listOf(1, 3, 5, 2, 4), stamps.map { it.stampType })
        // The first stamp, of type 1, carries the date in the saved "yyyy-MM-dd" format.
        val time = stamps[0] as Stamp
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(86_400_000L)), time.text)
        val signature = stamps[3] as Stamp
        // The fourth stamp is type 2, which holds the saved signature.
        assertTrue(signature.isEnabled)
        assertEquals("Jane Doe", signature.text)
    }
}
