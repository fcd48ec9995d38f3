/*
 * Takes a two-argument call and hands it, with the captured StampLayout, to
 * StampOptionsCoroutine.onLocationSelected. The first value is cast to Integer and the second
 * passes through uncast.
 */
package com.jalratra.valnezo.customviews;

import kotlin.jvm.functions.Function2;

public final class StampLayoutPairCallback implements Function2 {
    public final StampLayout stampLayout;

    public StampLayoutPairCallback(StampLayout stampLayout) {
        this.stampLayout = stampLayout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return StampLayout.StampOptionsCoroutine.onLocationSelected(this.stampLayout, (Integer) obj, obj2);
    }
}
