/*
 * Takes a two-argument call and hands it, with the captured StampLayout, to
 * StampOptionsCoroutine.onStampTextChanged. The first value is cast to Integer and the second
 * passes through uncast.
 */
package com.jalratra.valnezo.customviews;

import kotlin.jvm.functions.Function2;

public final class StampLayoutStepCallback implements Function2 {
    public final StampLayout stampLayout;

    public StampLayoutStepCallback(StampLayout stampLayout) {
        this.stampLayout = stampLayout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return StampLayout.StampOptionsCoroutine.onStampTextChanged(this.stampLayout, (Integer) obj, obj2);
    }
}
