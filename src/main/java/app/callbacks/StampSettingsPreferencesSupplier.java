/*
 * A Function0 that returns StampSettingsActivity.createDefaultConfig(), typed as Object, each time
 * it is invoked.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.StampSettingsActivity;

import kotlin.jvm.functions.Function0;

/**
 * Has no fields, so one instance can be reused for every call.
 */
public final class StampSettingsPreferencesSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return StampSettingsActivity.createDefaultConfig();
    }
}
