/*
 * Bridges a view click to MainActivity.onCancelClick, passing the activity bound at construction
 * and the tapped view unchanged. The listener holds no other state.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityCancelClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onCancelClick(this.activity, view);
    }
}
