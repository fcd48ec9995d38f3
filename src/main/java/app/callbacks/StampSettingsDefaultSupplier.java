package app.callbacks;

import com.jalratra.valnezo.activities.StampSettingsActivity;

import I5.a_2;

/**
 * Has no fields, so one instance can be reused for every call.
 */
public final class StampSettingsDefaultSupplier implements a_2 {

    @Override
    public final Object a() {
        return StampSettingsActivity.createDefaultConfig();
    }
}
