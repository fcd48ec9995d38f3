/*
 * Sends a view click to MainActivity.onShareClick with the activity captured at construction and
 * the clicked view. The listener keeps no state of its own beyond that activity.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onShareClick(this.activity, view);
    }
}
