/*
 * A LiveData observer that passes each emitted value, cast to Boolean, to
 * MainActivity.onLocationNeededChanged.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityLocationNeededObserver implements Observer {
    public final MainActivity activity;

    public MainActivityLocationNeededObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value survives the Boolean cast and reaches onLocationNeededChanged unchanged.
        MainActivity.onLocationNeededChanged(this.activity, (Boolean) obj);
    }
}
