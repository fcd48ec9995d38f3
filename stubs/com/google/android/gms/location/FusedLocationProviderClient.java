package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play services location's {@code FusedLocationProviderClient} (not available
 * here). It hands on to {@link LocationManager}: the last location is the newest last-known fix
 * of the enabled providers, and updates come from every enabled provider but the passive one.
 */
public final class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    static List<String> activeProviders(LocationManager manager) {
        if (!manager.isLocationEnabled()) {
            return Collections.emptyList();
        }
        List<String> providers = new ArrayList<>(manager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : activeProviders(manager)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null
                    || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        // Each enabled provider reports on its own, so one callback can get separate results from
        // gps and network at different rates, each in a one-element result. The library gives a
        // single fused stream.
        for (String provider : activeProviders(manager)) {
            manager.requestLocationUpdates(provider, request.getIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), listener, looper);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
