/*
 * Adapts a Kotlin one-argument function to AddStampActivity.onStamperResult, casting the argument
 * to ImageStamper and returning the handler's result. An argument of the wrong type throws
 * ClassCastException.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import kotlin.jvm.functions.Function1;

import valnezo.save.ImageStamper;

public final class AddStampResultMapper implements Function1 {
    public final AddStampActivity activity;

    public AddStampResultMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return AddStampActivity.onStamperResult(this.activity, (ImageStamper) obj);
    }
}
