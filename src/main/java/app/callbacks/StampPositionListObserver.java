/*
 * A lifecycle observer that casts each emitted value to a raw List. It forwards the list and the
 * held screen to the static stamp-list update handler, and a value that is not a List throws
 * ClassCastException.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.jalratra.valnezo.activities.StampPositionActivity;

import java.util.List;

public final class StampPositionListObserver implements Observer {

    public final StampPositionActivity activity;

    public StampPositionListObserver(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        StampPositionActivity.onStampListUpdatedStatic(activity, (List) value);
    }
}
