/*
 * The update callback takes a nullable Location, so callers must handle null.
 */
package callbacks

import android.location.Location

/**
 * What a stamp layout or the location dialog asks of its host for the device location.
 */
interface LocationSource {
    fun isLocationEnabled(): Boolean

    fun requestLocationUpdates(onLocationUpdate: (Location?) -> Unit)
}
