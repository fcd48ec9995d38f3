package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityLoadRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Returns nothing; any exception from showRateDialog propagates to the thread running this
        // Runnable.
        MainActivity.showRateDialog(this.activity);
    }
}
