/*
 * A zero-argument action that returns what the static binding accessor yields for the held
 * position screen. The binding is fetched each time the action is invoked, not when it is
 * constructed.
 */
package app.callbacks;

import functions.ClickAction;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionStateSupplier implements ClickAction {

    public final StampPositionActivity activity;

    public StampPositionStateSupplier(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return StampPositionActivity.getInflatedBinding(activity);
    }
}
