/*
 * A lifecycle observer that passes each changed value, cast to Boolean, to the position screen's
 * static location-permission handler along with the held screen.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionBooleanObserver implements Observer {

    public final StampPositionActivity activity;

    public StampPositionBooleanObserver(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        StampPositionActivity.onLocationPermissionStatic(activity, (Boolean) value);
    }
}
