/*
 * Adapts a Kotlin one-argument function to AddStampActivity.onStampDoubleTap. The argument must be
 * an Integer or null, or the cast throws ClassCastException.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import kotlin.jvm.functions.Function1;

public final class AddStampIntegerMapper implements Function1 {
    public final AddStampActivity activity;

    public AddStampIntegerMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return AddStampActivity.onStampDoubleTap(this.activity, (Integer) obj);
    }
}
