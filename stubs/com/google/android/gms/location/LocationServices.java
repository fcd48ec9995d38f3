package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services location's {@code LocationServices} (not available here): its
 * clients hand on to {@code android.location.LocationManager}.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
