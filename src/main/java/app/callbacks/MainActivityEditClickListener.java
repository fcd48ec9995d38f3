/*
 * Routes a view click to MainActivity.onEditClick, pairing the tapped view with the activity
 * stored at construction. The listener keeps no other state between clicks.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityEditClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityEditClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onEditClick(this.activity, view);
    }
}
