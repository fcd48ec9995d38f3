/*
 * Adapts a one-argument Kotlin function to StampLayout.LocationRefreshHandler.onLocationUpdated.
 * Each call passes the stored location text and stamp layout together with the incoming location.
 */
package com.jalratra.valnezo.customviews;

import android.location.Location;

import com.jalratra.valnezo.pojo.LocationText;

import kotlin.jvm.functions.Function1;

public final class LocationTextCallback implements Function1 {
    public final LocationText locationText;
    public final StampLayout stampLayout;

    public LocationTextCallback(LocationText locationText, StampLayout stampLayout) {
        this.locationText = locationText;
        this.stampLayout = stampLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Location, so any other type throws ClassCastException before the
        // handler runs.
        return StampLayout.LocationRefreshHandler.onLocationUpdated(this.locationText, this.stampLayout, (Location) obj);
    }
}
