/*
 * Drives LocationTracker with Robolectric's simulated LocationManager and a Geocoder shadow that
 * always returns one fixed address. Fixes are then followed into ValneZoViewModel's stamps. The
 * first test resets the DataStore settings once the app's migration has finished, prepares a
 * preview, and checks the address stamp, the coordinate stamp and formatCoordinates in five
 * formats. The other tests cover updates that go on after a pause and resume, and the permission
 * and location-settings requests made before any fix is delivered.
 */
package location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import app.settings.SettingsStore
import app.util.ImageShareUtils
import app.camera.CameraFacing
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.Stamp
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import valnezo.viewmodel.ValneZoViewModel

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationTrackerTest.FedGeocoder::class])
class LocationTrackerTest {
    /** Robolectric's ShadowGeocoder is fed per instance; the app makes its own Geocoder. */
    @Implements(Geocoder::class)
    class FedGeocoder {
        /**
         * The shadow replaces the lookup for every Geocoder instance. It ignores the coordinates
         * and maxResults, so every fix resolves to the same one-entry list.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.FRANCE).apply {
                subLocality = "7e Arrondissement"; locality = "Paris"; adminArea = "Île-de-France"; countryName = "France"
            })
    }

    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A single LocationManager shadow serves the simulateLocation and setProviderEnabled calls of
     * every test.
     */
    private val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))

    private fun feed(latitude: Double, longitude: Double) {
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude; it.longitude = longitude
        })
    }

    /**
     * Each round idles the main looper, checks done, then sleeps 10 ms, for up to 1500 rounds
     * (about 15 s), to cover work that ends on other threads. It returns false on a timeout, so
     * the assertTrue around it fails.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    @Test
    fun aFedLocationReachesTheStampsAsAddressAndCoordinatesInEachFormat() {
        // a fresh install's settings, with the city alone in the location text
        runBlocking {
            (app as ValneZoApplication).preferencesMigration.join()
            // The migration is joined first so that it cannot write settings after the store is
            // cleared.
            ImageShareUtils.getDataStore(app).edit { it.clear() }
            // Area, state and country are all off, so the address stamp should read the city
            // alone.
            SettingsStore(app).saveLocationText(
                LocationText(areaSelected = false, stateSelected = false, countrySelected = false)
            )
        }
        val vm = ValneZoViewModel(app)
        runBlocking { vm.preparePreview(0L, Dimension(0f, 0f, 400f, 300f), CameraFacing.BACK) }
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val tracker = LocationTracker(activity)
        var fixes = 0
        // Only non-null fixes are counted, but every value, null or not, still goes to
        // onLocationChanged.
        tracker.listener = { if (it != null) fixes++; vm.onLocationChanged(it) }

        tracker.startLocationUpdates(activity)
        feed(48.8583701, 2.2944813)
        fun stamp(type: Int) = vm.stampsLiveData.value!!.first { it.stampType == type } as Stamp
        // The wait repeats because the address may arrive after more than one looper pass.
        assertTrue(idleUntil { stamp(3).text == "Paris" })
        // A second, distant fix is fed after the first one. fixes stays at 1, so without the
        // continuous flag the tracker passes on a single fix.
        feed(-33.8568, 151.2153)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fixes)

        val fix = stamp(5).locationText!!
        assertEquals("48.8583701  2.2944813", stamp(5).text)
        // Worked numbers for formats 2 and 3: 0.8583701 degrees × 60 = 51.502206 minutes, and
        // 0.502206 × 60 = 30.13236 seconds. Format 4 appends hemisphere letters. Format 5 is UTM:
        // floor((2.2944813 + 180) / 6) + 1 = zone 31, with band U for latitude 48.
        assertEquals(
            listOf(
                "48.8583701  2.2944813",
                "48°51'30.13236\"N 2°17'40.13268\"E",
                "48°51.50221'N 2°17.66888'E",
                "48.8583701N 2.2944813E",
                "31U 448250.599 5411951.599"
            ),
            (1..5).map { fix.copy(coordinateFormat = it).formatCoordinates() }
        )
        // Both signs are flipped, so the letters become S and W. The UTM zone is floor((-151.2153
        // + 180) / 6) + 1 = 5, printed as 05, with band H for latitude -33.8568. Check: 0.8568 ×
        // 60 = 51.408 minutes, and 0.408 × 60 = 24.48 seconds.
        val south = fix.copy(latitude = -33.8568, longitude = -151.2153)
        assertEquals(
            listOf("33°51'24.48\"S 151°12'55.08\"W", "05H 665099.430 6252288.753"),
            listOf(2, 5).map { south.copy(coordinateFormat = it).formatCoordinates() }
        )
    }

    @Test
    fun continuousUpdatesGoOnAfterAPauseAndAResume() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // The test keeps its own controller so it can drive pause and resume.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tracker = LocationTracker(controller.get())
        val latitudes = mutableListOf<Double>()
        tracker.listener = { if (it != null) latitudes += it.latitude }

        // fixes 11 s apart, past the request's 10 s interval
        fun fix(latitude: Double) = Location(LocationManager.GPS_PROVIDER).also {
            // The timestamp comes from Robolectric's clock, which idleFor moves forward, so the
            // second fix is stamped 11 s after the first.
            it.latitude = latitude; it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }

        tracker.startLocationUpdates(controller.get(), true)
        // The pause and resume come before any fix, yet both fixes below must still arrive, in
        // order.
        controller.pause().resume()
        locationManager.simulateLocation(fix(1.0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        locationManager.simulateLocation(fix(2.0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1.0, 2.0), latitudes)
    }

    @Test
    fun withoutPermissionItAsksForItAndWithLocationOffForTheSettings() {
        // No permission has been granted yet, so the first start should ask for one rather than
        // listen.
        val tracker = LocationTracker(activity)
        var called = false
        tracker.listener = { called = true }

        tracker.startLocationUpdates(activity, true)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(102, request.requestCode)
        assertArrayEquals(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), request.requestedPermissions)

        // Now only coarse location is granted and the GPS provider is off. The second start should
        // open the location settings screen for a result.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        tracker.startLocationUpdates(activity, true)
        shadowOf(Looper.getMainLooper()).idle()
        val resolution = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2, resolution.requestCode)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, resolution.intent.action)

        feed(48.8583701, 2.2944813)
        shadowOf(Looper.getMainLooper()).idle()
        // The fed fix never reaches the listener after either of the two refused starts.
        assertFalse(called)
    }
}
