package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import ads.AdCloseListener;

public final class MainActivityCaptureAdCallback implements AdCloseListener {
    public final MainActivity activity;

    public MainActivityCaptureAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        // Runs onPermissionCallback only when onAdClosed fires, never at construction.
        MainActivity.onPermissionCallback(this.activity);
    }
}
