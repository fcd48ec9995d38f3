/*
 * Implements l_2 by forwarding its argument, cast to StampPosition, to
 * StampPositionActivity.onStampPositionChangedStatic with the bound activity, and returning that
 * handler's result. Any other argument type throws ClassCastException.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.StampPositionActivity;
import com.jalratra.valnezo.pojo.StampPosition;

import I5.l_2;

public final class StampPositionMapper implements l_2 {
    public final StampPositionActivity activity;

    public StampPositionMapper(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object i(Object obj) {
        return StampPositionActivity.onStampPositionChangedStatic(this.activity, (StampPosition) obj);
    }
}
