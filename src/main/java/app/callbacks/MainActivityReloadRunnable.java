package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityReloadRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityReloadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Posting it twice calls runReload twice; this class does not coalesce repeated runs.
        MainActivity.runReload(this.activity);
    }
}
