/*
 * Implements l_2 by casting its argument to StampPosition and passing it, with the bound activity,
 * to StampPositionActivity.onStampPositionXYChangedStatic, returning that handler's result. Other
 * argument types throw ClassCastException.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.StampPositionActivity;
import com.jalratra.valnezo.pojo.StampPosition;

import I5.l_2;

public final class StampPositionSelectMapper implements l_2 {
    public final StampPositionActivity activity;

    public StampPositionSelectMapper(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object i(Object obj) {
        return StampPositionActivity.onStampPositionXYChangedStatic(this.activity, (StampPosition) obj);
    }
}
