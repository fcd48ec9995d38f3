package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityReloadRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityReloadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Posting it twice calls onAdsRemoved twice; this class does not coalesce repeated runs.
        MainActivity.onAdsRemoved(this.activity);
    }
}
