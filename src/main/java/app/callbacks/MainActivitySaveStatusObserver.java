/*
 * Observer that casts each emitted value to SaveImageStatus and hands it, with the bound activity,
 * to MainActivity.onSaveStatusChanged. A value of another type throws ClassCastException.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.jalratra.valnezo.activities.MainActivity;
import com.jalratra.valnezo.pojo.SaveImageStatus;

public final class MainActivitySaveStatusObserver implements Observer {
    public final MainActivity activity;

    public MainActivitySaveStatusObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity.onSaveStatusChanged(this.activity, (SaveImageStatus) obj);
    }
}
