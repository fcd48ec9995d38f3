package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityStampClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityStampClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Paired with MainActivityStampClickListenerB, which routes to onSecondStampClick; keep
        // the two targets distinct.
        MainActivity.onStampClick(this.activity, view);
    }
}
