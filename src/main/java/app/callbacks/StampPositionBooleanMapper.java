/*
 * A function object that casts its argument to Boolean. It returns whatever the position screen's
 * static back, flip or save handler produces for the held screen and flag, and a non-Boolean
 * argument throws ClassCastException.
 */
package app.callbacks;

import functions.FontFormatCallback;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionBooleanMapper implements FontFormatCallback {

    public final StampPositionActivity activity;

    public StampPositionBooleanMapper(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object value) {
        return StampPositionActivity.onBackFlipOrSaveStatic(activity, (Boolean) value);
    }
}
