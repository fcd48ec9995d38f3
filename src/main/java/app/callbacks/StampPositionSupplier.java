/*
 * A stateless action whose invoke returns the position screen's static result value and needs no
 * screen instance.
 */
package app.callbacks;

import functions.ClickAction;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionSupplier implements ClickAction {

    @Override
    public final Object invoke() {
        return StampPositionActivity.getUnitResult();
    }
}
