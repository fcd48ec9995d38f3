/*
 * Seeds the old CameraPrefs shared preferences and runs CameraPrefsMigration twice. The first run
 * must move the time stamp position, location text, theme and volume setting into the new stores
 * and remove the old position key. The second run, with the old values changed, must leave the
 * migrated values as they were.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import androidx.datastore.preferences.core.edit
import app.camera.CameraMode
import app.settings.SettingsStore
import app.settings.ValneZoPreferences
import com.jalratra.valnezo.ValneZoApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CameraPrefsMigrationTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each run is expected to throw at that last step, so assertThrows both lets the run happen
     * and checks where it ends.
     */
    private fun migrate() {
        // The theme is applied last through hidden string ids, so that step stops the run.
        assertThrows(Resources.NotFoundException::class.java) {
            runBlocking { CameraPrefsMigration.initializePreferences(app) }
        }
    }

    @Test
    fun oldCameraPrefsMoveIntoTheDataStoreOnce() = runBlocking {
        (app as ValneZoApplication).preferencesMigration.join()
        ImageShareUtils.getDataStore(app).edit { it.clear() }
        val old = app.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE)
        old.edit().putInt("TimeStampXPosition", 120).putInt("TimeStampYPosition", 340)
            .putString("pref_signature_stamp_position", "Top Left").putString("pref_theme", "Dark")
            .putBoolean("CitySelected", false).putString("CustomLocation", "Old town")
            .putBoolean("capture_with_volume_down", false).commit()

        migrate()

        val store = SettingsStore(app)
        // The test expects stamp 1 to get option 7, with the old X and Y as its manual position,
        // while stamp 2 reads 5.
        assertEquals(7, store.getStampOption(1, CameraMode.PICTURE))
        assertEquals(120, store.getManualX(1))
        assertEquals(340, store.getManualY(1))
        assertEquals(5, store.getStampOption(2, CameraMode.PICTURE))
        assertFalse(store.loadLocationText().citySelected)
        assertEquals("Old town", store.loadLocationText().customLocation)
        assertFalse(old.contains("TimeStampXPosition"))
        val prefs = ValneZoPreferences(app)
        // The old text and boolean values are expected back as numbers: Dark as theme 2, and false
        // as volume function 1.
        assertEquals(2, prefs.getTheme())
        assertEquals(1, prefs.getVolumeButtonFunction())

        // A second start finds the steps' flags set and leaves the migrated values alone.
        old.edit().putString("CustomLocation", "New town").putBoolean("capture_with_volume_down", true).commit()
        migrate()
        assertEquals("Old town", store.loadLocationText().customLocation)
        assertEquals(1, prefs.getVolumeButtonFunction())
    }
}
