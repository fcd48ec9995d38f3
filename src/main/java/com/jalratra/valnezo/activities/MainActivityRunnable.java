package com.jalratra.valnezo.activities;

/**
 * Runs the task for the held activity and keeps no other state.
 */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity mainActivity;

    public MainActivityRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.Task.run(this.mainActivity);
    }
}
