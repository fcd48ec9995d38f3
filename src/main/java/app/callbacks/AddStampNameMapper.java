/*
 * Adapts a Kotlin one-argument function to AddStampActivity.onSignatureTextEntered, casting the
 * argument to String. A null passes the cast, and any other type throws ClassCastException.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import kotlin.jvm.functions.Function1;

public final class AddStampNameMapper implements Function1 {
    public final AddStampActivity activity;

    public AddStampNameMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return AddStampActivity.onSignatureTextEntered(this.activity, (String) obj);
    }
}
