package app.callbacks;

import com.jalratra.valnezo.activities.StampSettingsActivity;

import I5.a_2;

public final class StampSettingsValueSupplier implements a_2 {
    public final StampSettingsActivity activity;

    public StampSettingsValueSupplier(StampSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        // Returns whatever invalidateMenuAction returns; this class adds no caching or null
        // handling.
        return StampSettingsActivity.invalidateMenuAction(this.activity);
    }
}
