/*
 * Runnable that calls MainActivity.refreshPreview on the activity bound at construction. Each run
 * makes one call, so posting it twice calls it twice.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityRefreshRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.refreshPreview(this.activity);
    }
}
