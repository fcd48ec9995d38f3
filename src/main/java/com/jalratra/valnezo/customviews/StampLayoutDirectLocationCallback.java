/*
 * Adapts a one-argument Kotlin function to StampLayout.LocationUpdateHandler.onLocationUpdated.
 * Each call passes the stored location text and stamp layout together with the incoming location.
 */
package com.jalratra.valnezo.customviews;

import android.location.Location;

import com.jalratra.valnezo.pojo.LocationText;

import kotlin.jvm.functions.Function1;

public final class StampLayoutDirectLocationCallback implements Function1 {
    public final LocationText locationText;
    public final StampLayout stampLayout;

    public StampLayoutDirectLocationCallback(LocationText locationText, StampLayout stampLayout) {
        this.locationText = locationText;
        this.stampLayout = stampLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast means only Location values reach the handler; other types throw
        // ClassCastException here.
        return StampLayout.LocationUpdateHandler.onLocationUpdated(this.locationText, this.stampLayout, (Location) obj);
    }
}
