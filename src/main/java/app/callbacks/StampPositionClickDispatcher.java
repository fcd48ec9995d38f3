/*
 * A click listener bound to one position screen. Each click passes that screen and the clicked
 * view to the screen's static close handler.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionClickDispatcher implements View.OnClickListener {

    public final StampPositionActivity activity;

    public StampPositionClickDispatcher(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StampPositionActivity.onCloseClickStatic(activity, view);
    }
}
