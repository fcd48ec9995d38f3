/*
 * Connects the ad code's close event to MainActivity.onSettingsAdClosed for one captured activity.
 */
package app.callbacks;

import ads.AdCloseListener;

import com.jalratra.valnezo.activities.MainActivity;

/**
 * Passes the ad-closed event to the activity's reset handler and keeps that activity referenced.
 */
public final class MainActivitySettingsAdCallback implements AdCloseListener {

    /**
     * Assigned once without a null check; a null activity would reach the handler as is.
     */
    public final MainActivity activity;

    public MainActivitySettingsAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        MainActivity.onSettingsAdClosed(activity);
    }
}
