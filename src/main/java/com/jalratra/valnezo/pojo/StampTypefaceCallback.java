/*
 * Adapts FontLoader's one-argument callback: it casts the received object to Typeface and passes
 * it, with the captured stamp and completion callback, to Stamp.handleTypeface.
 */
package com.jalratra.valnezo.pojo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.graphics.Typeface;

public final class StampTypefaceCallback implements Function1 {

    public final Stamp stamp;
    public final Function0 onTypefaceLoaded;

    public StampTypefaceCallback(Stamp stamp,
                                 Function0 onTypefaceLoaded) {

        this.stamp = stamp;
        this.onTypefaceLoaded = onTypefaceLoaded;
    }

    @Override
    public final Object invoke(Object typeFace) {
        // A non-Typeface argument throws ClassCastException here; a null passes the cast and then
        // fails the null check in storeTypeface.
        return Stamp.handleTypeface(stamp, onTypefaceLoaded, (Typeface) typeFace);
    }
}
