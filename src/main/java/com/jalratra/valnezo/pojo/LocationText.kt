/*
 * Location stamp settings as a data class whose properties all have defaults, so it can be built
 * with no arguments and equality compares every field. formatLocation picks the address line and
 * hasText tests it; the coordinate methods pass the stored point and format to
 * CoordinateFormatter; fetchAddress geocodes a given point.
 */
package com.jalratra.valnezo.pojo

import android.content.Context
import android.location.Geocoder
import app.geo.CoordinateFormatter
import app.util.ErrorLogger
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The location stamp's settings and text, stored as JSON: which parts of the address to show, the
 * address of the current location or the one typed by the user, the coordinates and their format
 * (0 none, 1 to 5 the formats of CoordinateFormatter).
 */
data class LocationText(
    var areaSelected: Boolean = true,
    var citySelected: Boolean = true,
    var stateSelected: Boolean = true,
    var countrySelected: Boolean = true,
    var currentLocationSelected: Boolean = true,
    var currentLocation: String = "",
    var customLocation: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var coordinateFormat: Int = 1
) {
    /** The address line: the current location's address, or the one typed by the user. */
    fun formatLocation(): String = if (currentLocationSelected) currentLocation else customLocation

    /**
     * A filled customLocation does not count while currentLocationSelected is true and
     * currentLocation is empty.
     */
    fun hasText(): Boolean = formatLocation().isNotEmpty()

    fun formatCoordinates(): String =
        CoordinateFormatter.instance.formatCoordinates(latitude, longitude, coordinateFormat)

    fun getDisplayText(context: Context): String =
        CoordinateFormatter.instance.formatOrPlaceholder(context, latitude, longitude, coordinateFormat)

    /** Geocodes the point into the selected address parts, joined by commas; "" when none is found. */
    suspend fun fetchAddress(context: Context, latitude: Double, longitude: Double): String =
        withContext(Dispatchers.IO) {
            // Geocoder blocks, so this runs on Dispatchers.IO and asks for one result. A null or
            // empty list, or a logged IOException, returns "" through the elvis; other exceptions
            // reach the caller. It geocodes the parameters, not this object's latitude and
            // longitude.
            val address = try {
                @Suppress("DEPRECATION")
                Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
            } catch (e: IOException) {
                ErrorLogger.INSTANCE.logThrowable(e, false)
                null
            } ?: return@withContext ""
            // Parts keep the order area, city, state, country; unselected or null parts drop out,
            // then empty ones. With only city A and country B, the result is "A, B", and it is
            // returned, not stored.
            listOfNotNull(
                address.subLocality.takeIf { areaSelected },
                address.locality.takeIf { citySelected },
                address.adminArea.takeIf { stateSelected },
                address.countryName.takeIf { countrySelected }
            ).filter { it.isNotEmpty() }.joinToString(", ")
        }
}
