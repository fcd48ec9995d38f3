/*
 * A RadioGroup listener that passes each change of checked button, group included, to
 * MainActivity.onFlashCheckedChanged with the bound activity.
 */
package app.callbacks;

import android.widget.RadioGroup;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityFlashCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set once, so one instance can serve the group for every change it reports.
     */
    public final MainActivity activity;

    public MainActivityFlashCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The int is the newly checked radio button id, or -1 when the group selection is cleared.
        MainActivity.onFlashCheckedChanged(this.activity, radioGroup, i);
    }
}
