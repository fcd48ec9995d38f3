/*
 * Adapts StampLayout.applyLocationTextFrom to a Kotlin Function1: the argument is cast to String,
 * so any other type throws ClassCastException, and the static method's result is returned.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;
import com.jalratra.valnezo.customviews.StampLayout;

public final class StampTextCallback implements Function1 {
    public final StampLayout layout;

    public StampTextCallback(StampLayout layout) {
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object value) {
        return StampLayout.applyLocationTextFrom(layout, (String) value);
    }
}
