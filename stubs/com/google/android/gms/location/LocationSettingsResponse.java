package com.google.android.gms.location;

/**
 * Stand-in for Play services location's {@code LocationSettingsResponse} (not available here):
 * the result type of a successful settings check; the app reads nothing from it.
 */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
