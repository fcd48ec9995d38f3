/*
 * Observer that forwards each emitted value, cast to List, to MainActivity.onListChanged with the
 * bound activity. A value that is not a list throws ClassCastException, while null passes through.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.jalratra.valnezo.activities.MainActivity;

import java.util.List;

public final class MainActivityListObserver implements Observer {
    public final MainActivity activity;

    public MainActivityListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity.onListChanged(this.activity, (List) obj);
    }
}
