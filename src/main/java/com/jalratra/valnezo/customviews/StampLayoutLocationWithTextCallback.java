/*
 * Forwards each Location to StampLayout.LocationFetchCoroutine.onLocationUpdated along with the
 * location text, the w_2 callback and the stamp layout captured at construction, in that argument
 * order. It returns that call's result.
 */
package com.jalratra.valnezo.customviews;

import J5.w_2;

import android.location.Location;

import com.jalratra.valnezo.pojo.LocationText;

import kotlin.jvm.functions.Function1;

public final class StampLayoutLocationWithTextCallback implements Function1 {
    public final LocationText locationText;
    public final w_2 callback;
    public final StampLayout stampLayout;

    public StampLayoutLocationWithTextCallback(LocationText locationText, w_2 callback, StampLayout stampLayout) {
        this.locationText = locationText;
        this.callback = callback;
        this.stampLayout = stampLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not a Location fails the cast with ClassCastException.
        return StampLayout.LocationFetchCoroutine.onLocationUpdated(this.locationText, this.callback, this.stampLayout, (Location) obj);
    }
}
