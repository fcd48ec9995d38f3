package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityOpenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Holds the activity strongly; a view keeping this listener keeps the activity reachable
        // too.
        MainActivity.onOpenClick(this.activity, view);
    }
}
