/*
 * Ad-close callback that calls StampPositionActivity.onStampTypeSelectedStatic with the activity
 * bound at construction whenever onAdClosed fires. It carries no other data and returns nothing.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.StampPositionActivity;

import ads.AdCloseListener;

public final class StampPositionRunnable implements AdCloseListener {
    public final StampPositionActivity activity;

    public StampPositionRunnable(StampPositionActivity stampPositionActivity) {
        this.activity = stampPositionActivity;
    }

    @Override
    public final void onAdClosed() {
        StampPositionActivity.onStampTypeSelectedStatic(this.activity);
    }
}
