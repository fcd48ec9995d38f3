package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityStampClickListenerB implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityStampClickListenerB(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Routes to onSecondStampClick, not onStampClick; keep this pairing when wiring the two
        // stamp buttons.
        MainActivity.onSecondStampClick(this.activity, view);
    }
}
