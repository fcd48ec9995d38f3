/*
 * A Runnable that wraps the main screen. Whenever the task runs, it triggers that screen's static
 * preview refresh.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityRefreshTask implements Runnable {

    public final MainActivity activity;

    public MainActivityRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.refreshPreview(activity);
    }
}
