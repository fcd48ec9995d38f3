/*
 * Ad-close callback that calls StampPositionActivity.onSavePositionStatic with the bound activity
 * each time onAdClosed fires. No other state is read or kept.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.StampPositionActivity;

import ads.AdCloseListener;

public final class StampPositionRunnableB implements AdCloseListener {
    public final StampPositionActivity activity;

    public StampPositionRunnableB(StampPositionActivity stampPositionActivity) {
        this.activity = stampPositionActivity;
    }

    @Override
    public final void onAdClosed() {
        StampPositionActivity.onSavePositionStatic(this.activity);
    }
}
