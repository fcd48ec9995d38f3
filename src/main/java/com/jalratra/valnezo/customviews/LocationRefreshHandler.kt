/*
 * Re-requests a location fix for the saved location text and, when a fix comes in, turns it into
 * an address that is saved and shown on the stamp. invokeCoroutine loads the text and asks the
 * layout's location helper only when refresh is true and the text reports a location set.
 * onLocationUpdated takes a fix and launches the address lookup on the application scope.
 */
package com.jalratra.valnezo.customviews

import U5.Y_2
import android.location.Location
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.LocationText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocationRefreshHandler(
    private val layout: StampLayout,
    private val refresh: Boolean,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val text = layout.getRepository().loadLocationText()
        if (refresh && text.isLocationSet()) {
            // Ongoing updates are stopped only when the layout is not busy; isBusy is then cleared
            // either way before the new request.
            if (!layout.isBusy) {
                layout.locationRequestHelper?.stopUpdates()
            }
            layout.isBusy = false
            layout.locationRequestHelper?.requestLocation(LocationTextCallback(text, layout))
        }
    }

    companion object {
        fun onLocationUpdated(text: LocationText, layout: StampLayout, location: Location?) =
            resolveLocation(text, layout, location)

        private fun resolveLocation(text: LocationText, layout: StampLayout, location: Location?) {
            ValneZoApplication.applicationScope.launch(Y_2.c()) {
                // A null location ends the coroutine with nothing saved or shown.
                if (location == null) return@launch
                val context = layout.context
                val address = text.resolveAddress(context, location.latitude, location.longitude)
                // Coordinates and address go onto the same text object before saving, so the
                // stored record and the stamp text agree.
                text.latitude = location.latitude
                text.longitude = location.longitude
                text.address = address
                layout.getRepository().saveLocationText(text)
                layout.updateStampText(address)
            }
        }
    }
}
