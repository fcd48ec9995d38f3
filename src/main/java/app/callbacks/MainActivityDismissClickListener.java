package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A button click handler, distinct from MainActivityCameraErrorDismissListener, which reacts to
        // dialog dismissal instead.
        MainActivity.onDismissClick(this.activity, view);
    }
}
