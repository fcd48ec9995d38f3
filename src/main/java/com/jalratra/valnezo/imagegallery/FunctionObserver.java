/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer, so onChanged passes each new value
 * straight to it. Equality and hash code come from the wrapped function, so two wrappers around
 * the same function count as the same observer.
 */
package com.jalratra.valnezo.imagegallery;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to objects that are both an Observer and a FunctionAdapter with an equal
        // delegate.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
