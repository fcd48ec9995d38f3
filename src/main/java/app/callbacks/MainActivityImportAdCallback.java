/*
 * An ad-close listener that calls MainActivity.onImportAdClosed for the activity captured in the
 * constructor.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import ads.AdCloseListener;

public final class MainActivityImportAdCallback implements AdCloseListener {
    /**
     * Assigned once without a null check; each close event this instance receives goes to this
     * same activity.
     */
    public final MainActivity activity;

    public MainActivityImportAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        // Tied to the ad-close event; distinct from MainActivityRefreshRunnable, which calls
        // refreshPreview instead.
        MainActivity.onImportAdClosed(this.activity);
    }
}
