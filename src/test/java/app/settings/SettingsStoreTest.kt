/*
 * Checks that SettingsStore and ValneZoPreferences write values that a fresh instance reads back,
 * and what each returns when nothing was saved. The DataStore from ImageShareUtils.getDataStore is
 * cleared before every test, so values saved there by one test cannot leak into the other.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.camera.CameraMode
import app.util.ImageShareUtils
import com.jalratra.valnezo.pojo.LocationText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clearStore() = runBlocking<Unit> { ImageShareUtils.getDataStore(app).edit { it.clear() } }

    @Test
    fun savedSettingsReadBackThroughANewStore() = runBlocking {
        SettingsStore(app).apply {
            saveFontName(2, "Rye-Regular.ttf")
            saveFontStyle(2, 3)
            saveTextSize(2, 22)
            savePosition(4, CameraMode.VIDEO, 6)
            setStampEnabled(6, true)
            saveSignature("Ann")
            saveLocationText(LocationText(customLocation = "Home", currentLocationSelected = false))
        }
        ValneZoPreferences(app).apply {
            saveTheme(2)
            saveImageQuality(70)
        }

        // A new SettingsStore is made for the reads, so the values must come from storage and not
        // from the instance that saved them.
        val store = SettingsStore(app)
        val signature = store.createSignatureStamp(CameraMode.PICTURE)
        assertEquals("Ann", signature.text)
        assertEquals("Rye-Regular.ttf", signature.fontTypeface)
        assertEquals(3, signature.fontStyleIndex)
        assertEquals(22f, signature.textSize)
        assertEquals(6, store.getStampOption(4, CameraMode.VIDEO))
        // Position 4 was saved only for video, and picture mode still reads 2, so the option is
        // kept per camera mode.
        assertEquals(2, store.getStampOption(4, CameraMode.PICTURE))
        assertTrue(store.createCompassStamp(CameraMode.PICTURE).isEnabled)
        // With currentLocationSelected false, the first location stamp shows the custom text.
        assertEquals("Home", store.getLocationStamps(CameraMode.PICTURE)[0].text)
        assertEquals(2, ValneZoPreferences(app).getTheme())
        assertEquals(70, ValneZoPreferences(app).getImageQuality())
    }

    @Test
    fun defaultsWhenNothingWasSaved() = runBlocking {
        val store = SettingsStore(app)
        // Every expected value below is what the store returns when the DataStore is empty.
        val time = store.createTimeStamp(0L, CameraMode.PICTURE)
        assertTrue(time.isEnabled)
        assertEquals("OpenSans-Regular.ttf", time.fontTypeface)
        assertEquals(14f, time.textSize)
        assertEquals(100, time.transparency)
        assertEquals("MMM dd,yyyy hh:mm:ss a", store.getDateFormat())
        assertFalse(store.isSignatureStampEnabled())
        assertEquals(5, store.getStampOption(2, CameraMode.PICTURE))
        assertEquals("Signature", store.readSignature())
        val prefs = ValneZoPreferences(app)
        assertEquals(90, prefs.getImageQuality())
        assertTrue(prefs.isFrontCameraMirrorEnabled())
        assertEquals(null, prefs.getBackCameraResolutions())
    }
}
