/*
 * Connects a LocationTracker to a LocationResult: the tracker is built at construction with a
 * listener that forwards each location to gotLocation, canGetLocation asks whether location is
 * enabled, and getCurrentLocation starts updates for the held activity.
 */
package com.jalratra.valnezo.services

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.jalratra.valnezo.interfaces.LocationResult
import location.LocationTracker

/** The old version's location source, on location.LocationTracker: each fix goes to [result]. */
class LocationProvider(private val activity: Activity, result: LocationResult) {
    /**
     * The cast throws ClassCastException unless the activity is a FragmentActivity, so
     * construction needs one.
     */
    private val tracker = LocationTracker(activity as FragmentActivity).apply {
        listener = { location -> result.gotLocation(location) }
    }

    fun canGetLocation(): Boolean = tracker.isLocationEnabled()

    fun getCurrentLocation() = tracker.startLocationUpdates(activity)
}
