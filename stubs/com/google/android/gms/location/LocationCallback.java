package com.google.android.gms.location;

/**
 * Stand-in for Play services location's {@code LocationCallback} (not available here).
 */
public abstract class LocationCallback {
    /**
     * The library's callback also has onLocationAvailability, which this stub lacks and never
     * signals.
     */
    public void onLocationResult(LocationResult locationResult) {
    }
}
