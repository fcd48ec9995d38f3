/*
 * An ad-close listener that calls MainActivity.onCaptureAdClosed for the activity given at
 * construction.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import ads.AdCloseListener;

public final class MainActivityCaptureAdCallback implements AdCloseListener {
    /**
     * Final, so every close event this instance receives goes to the same activity.
     */
    public final MainActivity activity;

    public MainActivityCaptureAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        // Runs onCaptureAdClosed only when onAdClosed fires, never at construction.
        MainActivity.onCaptureAdClosed(this.activity);
    }
}
