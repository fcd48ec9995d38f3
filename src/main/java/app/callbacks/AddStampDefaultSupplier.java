package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import kotlin.jvm.functions.Function0;

public final class AddStampDefaultSupplier implements Function0 {

    @Override
    public final Object invoke() {
        // Has no fields, so one instance can be reused; each call invokes createPreferences.
        return AddStampActivity.createPreferences();
    }
}
