/*
 * A click listener bound to one position screen. Each click passes that screen and the clicked
 * view to the screen's static adjust handler.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionClickRouter implements View.OnClickListener {

    public final StampPositionActivity activity;

    public StampPositionClickRouter(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StampPositionActivity.onAdjustClickStatic(activity, view);
    }
}
