/*
 * Requests a location fix for the location stamp and writes the coordinates into its text when one
 * arrives. invokeCoroutine does nothing unless the repository reports the location stamp enabled,
 * then passes the text with a direct callback to the layout's location helper. onLocationUpdated
 * copies a non-null fix into the text, saves it in the background and shows its display string.
 */
package com.jalratra.valnezo.customviews

import android.location.Location
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.pojo.LocationText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocationUpdateHandler(
    private val layout: StampLayout,
    private val text: LocationText?,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val repository = layout.getRepository()
        if (!repository.isLocationStampEnabled()) return
    
        // A null text falls back to the copy loaded from the repository.
        val locationText = text ?: repository.loadLocationText()
        // With no locationRequestHelper, no request is made.
        layout.locationRequestHelper?.requestLocation(StampLayoutDirectLocationCallback(locationText, layout))
    }

    companion object {
        fun onLocationUpdated(text: LocationText, layout: StampLayout, location: Location?) =
            applyLocation(text, layout, location)

        private fun applyLocation(text: LocationText, layout: StampLayout, location: Location?) {
            if (location != null) {
                text.latitude = location.latitude
                text.longitude = location.longitude
                // The save runs in its own coroutine, so setText below does not wait for it.
                ValneZoApplication.applicationScope.launch {
                    layout.getRepository().saveLocationText(text)
                }
                layout.binding.locationText.setText(text.toDisplayString(layout.context))
            }
        }
    }
}
