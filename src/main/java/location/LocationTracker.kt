/*
 * Tracks the device location through the fused location provider, tied to one host activity's
 * lifecycle. A start call records whether updates should be continuous or one-shot. It then makes
 * sure a location permission is held, asking for it (after a rationale dialog if needed) and
 * stopping there when it is not yet granted. Next it checks the location settings, and only then
 * requests updates. Each request first hands the cached last location to listener, then registers
 * the callback for high-accuracy updates on the main looper. Updates are removed on pause and, for
 * continuous mode only, restarted on resume.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

import app.util.DialogHelper

/**
 * Registers itself as a lifecycle observer of the constructor's activity, so onResume and onPause
 * follow that activity.
 */
class LocationTracker(private var activity: FragmentActivity) : DefaultLifecycleObserver {
    private val fusedLocationClient: FusedLocationProviderClient
    private val locationCallback: LocationCallback

    /**
     * Receives every location delivered here, including a possibly null cached location from
     * lastLocation.
     */
    var listener: ((Location?) -> Unit)? = null

    /**
     * True means continuous updates. Every start call overwrites it, so a later one-shot call ends
     * a previous continuous mode.
     */
    private var locationRequested = false

    init {
        // If the activity is already resumed, addObserver replays onResume here, before the client
        // is assigned. That is harmless only because locationRequested is still false at this
        // point.
        activity.lifecycle.addObserver(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Fires even if locationRequested=false
                listener?.invoke(locationResult.lastLocation)

                // Without a continuous request, stop after the first result.
                if(!isLocationRequested){
                    // Removing this callback from inside itself turns a one-shot request into
                    // exactly one delivered result.
                    fusedLocationClient.removeLocationUpdates(this)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only continuous mode is restored; it goes through the permission and settings checks
        // again using the tracker's own activity.
        if (locationRequested) {
            startLocationUpdates(activity, locationRequested)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Unconditional, so a one-shot request still waiting for its first fix is dropped and not
        // restarted on resume.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun createLocationRequest(): LocationRequest {
        // High accuracy, 10000 ms interval, no minimum distance, and the first fix waits for an
        // accurate location.
        return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).apply {
            setMinUpdateDistanceMeters(0f)
            setWaitForAccurateLocation(true)
        }.build()
    }

    /**
     * The flag defaults to false, so a plain call yields one-shot behaviour.
     */
    fun startLocationUpdates(activity: Activity, locationRequested: Boolean = false) {
        this.locationRequested = locationRequested
        if(ensurePermissionForActivity(activity)) {
            onPermissionGranted()
        }
    }

    fun startLocationUpdatesForFragment(fragment: Fragment, locationRequested: Boolean = false) {
        this.locationRequested = locationRequested
        if(ensurePermissionForFragment(fragment)) {
            onPermissionGranted()
        }
    }

    private fun onPermissionGranted() {
        // Runs only once a permission is known to be held; the settings check then decides whether
        // updates are requested.
        checkLocationSettings { requestLocationUpdates() }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // The cached location arrives first and may be null; fresh fixes follow through
        // locationCallback.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            listener?.invoke(location)
        }
        // Removing before adding keeps the callback registered only once when start is called
        // repeatedly, for example on each resume.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        fusedLocationClient.requestLocationUpdates(
            createLocationRequest(), locationCallback, Looper.getMainLooper()
        )
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider being on is enough, and it skips the Settings API round trip.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * When providers are off, the same request is checked through the Settings API. Success runs
     * settingsEnabled; failure may show the system resolution dialog, and this method does not run
     * settingsEnabled again after it.
     */
    fun checkLocationSettings(settingsEnabled: () -> Unit){
        if(isLocationEnabled()){
            settingsEnabled()
            return
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest()).apply {
            setAlwaysShow(true)
        }
        val task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())
        task.addOnSuccessListener { settingsEnabled() }
        task.addOnFailureListener { e -> resolveSettingsException(e) }
    }

    /**
     * Returns true only if fine or coarse permission is already granted. Otherwise it starts the
     * permission request and returns false, so the caller stops for this call.
     */
    private fun ensurePermissionForActivity(activity: Activity): Boolean {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Check if already authorized:
        if (hasLocationPermission(activity)) {
            return true
        }

        var shouldProvideRationale = false
        // Provide additional rationale to the user. This would happen if the user
        // denied the request previously but didn't checked the "Don't ask again" checkbox.
        for (permission in permissions) {
            // Any one permission needing a rationale is enough to show the dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldProvideRationale = true
            }
        }

        // First check if request rationale needed:
        if (shouldProvideRationale) {
            // Show an explanation with a button that requests the permissions.
            DialogHelper.createLayoutDialog(
                activity,
                2131886127,
                onClickListener = View.OnClickListener {
                    // Here the system request waits until the user taps the dialog's button.
                    ActivityCompat.requestPermissions(activity, permissions, 102)
                }
            )
        } else {
            // Request permissions now:
            ActivityCompat.requestPermissions(activity, permissions, 102)
        }
        return false
    }

    /**
     * Same flow as the activity variant, but the request goes through the fragment so its result
     * reaches the fragment. The rationale check still uses the host activity.
     */
    private fun ensurePermissionForFragment(fragment: Fragment): Boolean {
        val activity = fragment.requireActivity()
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Check if already authorized:
        if (hasLocationPermission(activity)) {
            return true
        }

        var shouldProvideRationale = false
        // Provide additional rationale to the user. This would happen if the user
        // denied the request previously but didn't checked the "Don't ask again" checkbox.
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldProvideRationale = true
            }
        }

        // First check if request rationale needed:
        if (shouldProvideRationale) {
            // Show an explanation with a button that requests the permissions.
            DialogHelper.createLayoutDialog(
                activity,
                2131886127,
                onClickListener = View.OnClickListener {
                    fragment.requestPermissions(permissions, 102)
                }
            )
        } else {
            // Request permissions now:
            fragment.requestPermissions(permissions, 102)
        }
        return false
    }

    private fun resolveSettingsException(e: Exception) {
        // Only resolvable failures show a dialog; any other exception is dropped without notice.
        if (e is ResolvableApiException) {
            try {
                // Show the dialog that lets the user change the location settings.
                e.startResolutionForResult(activity, 2)
            } catch (sendEx: IntentSender.SendIntentException) {
                // Ignore the error.
            }
        }
    }

    /**
     * Read by locationCallback to choose between stopping after one result and continuing.
     */
    val isLocationRequested: Boolean
        get() = locationRequested

    companion object {
        /**
         * Either permission counts, so a coarse-only grant passes.
         */
        fun hasLocationPermission(activity: Activity): Boolean {
            return ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
