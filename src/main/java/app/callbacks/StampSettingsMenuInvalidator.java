/*
 * A Function0 that runs StampSettingsActivity.invalidateMenuAction for the bound activity each
 * time it is invoked.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.StampSettingsActivity;

import kotlin.jvm.functions.Function0;

public final class StampSettingsMenuInvalidator implements Function0 {
    /**
     * Because Function0 is raw here, invoke returns Object, and callers cast whatever comes back.
     */
    public final StampSettingsActivity activity;

    public StampSettingsMenuInvalidator(StampSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Returns whatever invalidateMenuAction returns; this class adds no caching or null
        // handling.
        return StampSettingsActivity.invalidateMenuAction(this.activity);
    }
}
