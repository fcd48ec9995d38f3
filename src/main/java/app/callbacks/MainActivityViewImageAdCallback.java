/*
 * Bridges the ad code's close callback to MainActivity.onViewImageAdClosed for one activity.
 */
package app.callbacks;

import ads.AdCloseListener;

import com.jalratra.valnezo.activities.MainActivity;

/**
 * Passes the ad-closed event to the load handler and keeps the activity referenced.
 */
public final class MainActivityViewImageAdCallback implements AdCloseListener {

    /**
     * Assigned once without a null check and passed as is on each close event.
     */
    public final MainActivity activity;

    public MainActivityViewImageAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        MainActivity.onViewImageAdClosed(activity);
    }
}
