/*
 * View click listener that hands the activity stored at construction and the tapped view to
 * StampPositionActivity.onCloseActivityClickStatic. One instance serves every click with the same
 * activity.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionClickListener implements View.OnClickListener {
    public final StampPositionActivity activity;

    public StampPositionClickListener(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StampPositionActivity.onCloseActivityClickStatic(this.activity, view);
    }
}
