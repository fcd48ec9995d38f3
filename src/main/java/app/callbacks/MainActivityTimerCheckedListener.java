/*
 * A RadioGroup listener that forwards each change of checked button to
 * MainActivity.onTimerCheckedChanged with the bound activity.
 */
package app.callbacks;

import android.widget.RadioGroup;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityTimerCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set once, so the same instance can serve the group for every change it reports.
     */
    public final MainActivity activity;

    public MainActivityTimerCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Same contract as MainActivityFlashCheckedListener but routed to the second handler; -1 means
        // nothing is checked.
        MainActivity.onTimerCheckedChanged(this.activity, radioGroup, i);
    }
}
