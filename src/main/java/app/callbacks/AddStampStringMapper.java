/*
 * Adapts a Kotlin one-argument function to AddStampActivity.onLocationTextEntered, casting the
 * argument to String and returning whatever the handler returns. A non-String argument throws
 * ClassCastException before the handler runs.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import kotlin.jvm.functions.Function1;

public final class AddStampStringMapper implements Function1 {
    public final AddStampActivity activity;

    public AddStampStringMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // A null string passes the cast and reaches onLocationTextEntered unchanged.
        return AddStampActivity.onLocationTextEntered(this.activity, (String) obj);
    }
}
