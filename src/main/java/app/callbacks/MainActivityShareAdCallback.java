/*
 * An ad-close listener that calls MainActivity.onShareAdClosed for the activity bound in the
 * constructor.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import ads.AdCloseListener;

public final class MainActivityShareAdCallback implements AdCloseListener {
    /**
     * Final, so every close event this instance receives goes to this one activity.
     */
    public final MainActivity activity;

    public MainActivityShareAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        // Fires onShareAdClosed each time onAdClosed is called; repeated closes are not filtered
        // here.
        MainActivity.onShareAdClosed(this.activity);
    }
}
