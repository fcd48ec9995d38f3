/*
 * Passes a view click to MainActivity.onUnlockClick together with the activity held since
 * construction. The view is forwarded untouched, and the listener returns nothing.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityUnlockClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityUnlockClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onUnlockClick(this.activity, view);
    }
}
