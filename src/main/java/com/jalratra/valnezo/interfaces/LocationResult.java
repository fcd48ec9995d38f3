/*
 * Callback that receives a Location through gotLocation.
 */
package com.jalratra.valnezo.interfaces;

import android.location.Location;

public interface LocationResult {
	void gotLocation(Location location);
}
