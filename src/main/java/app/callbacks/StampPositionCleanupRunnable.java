/*
 * Runnable that calls StampPositionActivity.CameraStateListener.startPreviewMeasure with the
 * activity bound at construction. Each run makes exactly that one call and returns nothing.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionCleanupRunnable implements Runnable {
    public final StampPositionActivity activity;

    public StampPositionCleanupRunnable(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StampPositionActivity.CameraStateListener.startPreviewMeasure(this.activity);
    }
}
