/*
 * Wraps MainActivity.PictureTaker.run as a Runnable: each run call passes on the activity fixed at
 * construction, however often it runs.
 */
package com.jalratra.valnezo.activities;

/**
 * Runs the task for the held activity and keeps no other state.
 */
public final class MainActivityTakePictureRunnable implements Runnable {
    public final MainActivity mainActivity;

    public MainActivityTakePictureRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.PictureTaker.run(this.mainActivity);
    }
}
