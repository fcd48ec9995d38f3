/*
 * Lifecycle observer that forwards each emitted value, cast to List, to
 * AddStampActivity.onListChanged with the bound activity. A value that is not a list throws
 * ClassCastException.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.jalratra.valnezo.activities.AddStampActivity;

import java.util.List;

public final class AddStampObserver implements Observer {
    public final AddStampActivity activity;

    public AddStampObserver(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AddStampActivity.onListChanged(this.activity, (List) obj);
    }
}
