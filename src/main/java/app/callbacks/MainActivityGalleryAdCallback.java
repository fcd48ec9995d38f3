/*
 * Bridges the ad code's close callback to MainActivity.onGalleryAdClosed for a single activity.
 */
package app.callbacks;

import ads.AdCloseListener;

import com.jalratra.valnezo.activities.MainActivity;

/**
 * Hands the ad-closed event to the activity's start handler and keeps that activity referenced.
 */
public final class MainActivityGalleryAdCallback implements AdCloseListener {

    /**
     * Never checked for null; the constructor's argument reaches the static handler as is.
     */
    public final MainActivity activity;

    public MainActivityGalleryAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        MainActivity.onGalleryAdClosed(activity);
    }
}
