/*
 * Wraps the fused location provider so that an activity or fragment can get either one location or
 * continuous updates, all delivered to a single listener. A start call records whether updates
 * should continue and checks or requests location permission. It then confirms that location
 * settings are on, asking the system to resolve them if not, and finally sends the last known
 * location followed by live high-accuracy results. The instance observes the constructor
 * activity's lifecycle: pausing removes the update callback, and resuming restarts updates only
 * when continuous updates were requested.
 */
package com.jalratra.valnezo.services

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dialogs.PermissionDialogs
import com.jalratra.valnezo.R
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY

class LocationManager(private var activity: FragmentActivity) : DefaultLifecycleObserver {
    companion object {
        /**
         * Activity and fragment permission requests share this code, so results from either arrive
         * with the same value.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 102

        /**
         * A fine or a coarse grant is enough, so coarse-only access still passes and updates run
         * at whatever accuracy that grant allows.
         */
        fun hasLocationPermission(activity: Activity): Boolean =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
    /**
     * Receives both the cached last location, which may be null, and each live result; while it is
     * null, results are dropped.
     */
    private var locationListener: ((Location?) -> Unit)? = null
    /**
     * True means continuous updates and false means one-shot; each start call overwrites it, and
     * onResume reads it.
     */
    private var updatesRequested = false

    private val updateCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            /* Keep listening while updates are requested; otherwise stop
               after delivering the first location.
             */
            locationListener?.invoke(result.lastLocation)
            if (!updatesRequested) {
                fusedClient.removeLocationUpdates(this)
            }
        }
    }

    /**
     * Lifecycle handling is tied to the constructor activity, not to the activity or fragment
     * later passed to a start method.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Restarting keeps the continuous request, so updates go on after the next location and
        // on later resumes.
        if (updatesRequested) {
            // Passes the constructor activity, so permission is checked again on every resume, and
            // a dialog or system request may appear.
            startUpdatesForActivity(activity, true)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Removal is unconditional, so a one-shot request still pending at pause is dropped and is
        // not restarted on resume.
        fusedClient.removeLocationUpdates(updateCallback)
    }

    fun isLocationEnabled(): Boolean {
        // Location counts as on if either the GPS or the network provider is enabled.
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
    }

    /**
     * If a provider is on, the callback runs at once; otherwise it runs only after the
     * asynchronous settings check succeeds, and on failure it is not kept, so accepting the
     * resolution dialog does not run it.
     */
    fun checkLocationSettings(settingsEnabled: () -> Unit) {
        if (isLocationEnabled()) {
            settingsEnabled()
            return
        }

        val request = createLocationRequest()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true)
        LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())
            .addOnSuccessListener { settingsEnabled() }
            .addOnFailureListener { handleSettingsFailure(it) }
    }

    /**
     * The default of false gives one-shot behaviour; when permission is missing, this returns
     * without requesting, so it must be called again after the grant.
     */
    fun startUpdatesForActivity(activity: Activity, requested: Boolean = false) {
        updatesRequested = requested
        if (ensureActivityPermission(activity)) {
            requestLocationUpdates()
        }
    }

    fun startUpdatesForFragment(fragment: Fragment,requested: Boolean= false){
        updatesRequested = requested
        if (ensureFragmentPermission(fragment)) {
            requestLocationUpdates()
        }
    }

    private fun ensureActivityPermission(activity: Activity): Boolean {
        // Below API 23, location permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true

        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        if (hasLocationPermission(activity)) {
            return true
        }

        var displayRationale = false
        // A rationale is shown if either permission calls for one; the loop does not stop early,
        // but the result is the same.
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                displayRationale = true
            }
        }

        // Both branches return false, so no updates start in this call; clicking the dialog only
        // issues the system permission request.
        if (displayRationale) {
            PermissionDialogs.show(activity, message = R.string.location_permission_denied) { requestPermissionsOnClick(activity,permissions, it) }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, LOCATION_PERMISSION_REQUEST_CODE)
        }
        return false
    }

    private fun ensureFragmentPermission(fragment: Fragment): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true

        // The state is checked on the host activity, but the request goes through the fragment so
        // that the result comes back to it.
        val frgActivity= fragment.requireActivity()
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        if (hasLocationPermission(frgActivity)) {
            return true
        }

        var displayRationale = false
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(frgActivity, permission)) {
                displayRationale = true
            }
        }

        if (displayRationale) {
            PermissionDialogs.show(frgActivity, message = R.string.location_permission_denied) { requestFragmentPermissionsOnClick(fragment, permissions, it) }
        } else {
            fragment.requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE)
        }
        return false
    }

    private fun createLocationRequest(): LocationRequest {
        // Requests a high-accuracy update every 10000 ms with no minimum distance, so results are
        // not filtered by movement, and the first result waits for an accurate fix.
        return LocationRequest.Builder(PRIORITY_HIGH_ACCURACY, 10000)
            .setMinUpdateDistanceMeters(0f)
            .setWaitForAccurateLocation(true)
            .build()
    }

    private fun handleSettingsFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            // Location settings are not satisfied but can be turned on by the user.
            try {
                // The outcome returns to the constructor activity with request code 2; nothing
                // here continues the pending start afterwards.
                exception.startResolutionForResult(activity, 2) // Show the dialog by calling startResolutionForResult.
            } catch (e: IntentSender.SendIntentException) { // Ignore the error.
            }
        }
    }

    private fun requestLocationUpdates() {
        checkLocationSettings {
            // With no cached fix, the listener receives null.
            fusedClient.lastLocation.addOnSuccessListener { locationListener?.invoke(it) }

            // Removing first keeps one registration of the shared callback when a start call
            // repeats or runs again on resume.
            fusedClient.removeLocationUpdates(updateCallback)
            // Results are delivered on the main thread.
            fusedClient.requestLocationUpdates(createLocationRequest(),updateCallback,Looper.getMainLooper())
        }
    }

    private fun requestPermissionsOnClick(activity: Activity,permissions: Array<String>, view: View) {
        ActivityCompat.requestPermissions(activity, permissions, LOCATION_PERMISSION_REQUEST_CODE)
    }

    private fun requestFragmentPermissionsOnClick(fragment: Fragment,permissions: Array<String>, view: View) {
        fragment.requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE)
    }

    /**
     * The callback reads this field on every result, so a replacement also takes effect for
     * updates already running.
     */
    fun setLocationListener(listener: ((Location?) -> Unit)?) {
        locationListener = listener
    }

    fun getLocationListener(): ((Location?) -> Unit)? {
        return locationListener
    }

    fun isUpdatesRequested(): Boolean {
        return updatesRequested
    }
}
