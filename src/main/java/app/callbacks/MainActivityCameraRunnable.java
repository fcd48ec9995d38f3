/*
 * Packages a call to MainActivityCaptureHandler.applyCameraOptions as a Runnable, so it can be
 * posted and run later with the activity, camera options and handler captured at construction.
 */
package app.callbacks;

import com.otaliastudios.cameraview.CameraOptions;
import com.jalratra.valnezo.activities.MainActivity;
import com.jalratra.valnezo.activities.MainActivity.MainActivityCaptureHandler;

public final class MainActivityCameraRunnable implements Runnable {
    public final MainActivity activity;
    public final CameraOptions options;
    public final MainActivityCaptureHandler handler;

    public MainActivityCameraRunnable(MainActivity activity, CameraOptions cameraOptions, MainActivityCaptureHandler mainActivityCaptureHandler) {
        this.activity = activity;
        this.options = cameraOptions;
        this.handler = mainActivityCaptureHandler;
    }

    @Override
    public final void run() {
        // Nothing is returned, and the same three references are used on every run.
        MainActivityCaptureHandler.applyCameraOptions(this.activity, this.options, this.handler);
    }
}
