/*
 * Takes a one-argument call, casts the value to Integer and passes it with the captured
 * StampLayout to StampOptionsCoroutine.onStampSizeChanged, returning that call's result.
 */
package com.jalratra.valnezo.customviews;

import kotlin.jvm.functions.Function1;

public final class StampLayoutIntCallback implements Function1 {
    public final StampLayout stampLayout;

    public StampLayoutIntCallback(StampLayout stampLayout) {
        this.stampLayout = stampLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        return StampLayout.StampOptionsCoroutine.onStampSizeChanged(this.stampLayout, (Integer) obj);
    }
}
