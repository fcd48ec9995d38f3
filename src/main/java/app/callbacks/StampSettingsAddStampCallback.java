/*
 * An ad-close listener that calls StampSettingsActivity.openAddStampScreen for the activity bound
 * in the constructor.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.StampSettingsActivity;

import ads.AdCloseListener;

public final class StampSettingsAddStampCallback implements AdCloseListener {
    /**
     * Held strongly and never reassigned for as long as the ad code keeps this listener.
     */
    public final StampSettingsActivity activity;

    public StampSettingsAddStampCallback(StampSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        // This class calls openAddStampScreen only from onAdClosed, so nothing opens at
        // construction.
        StampSettingsActivity.openAddStampScreen(this.activity);
    }
}
