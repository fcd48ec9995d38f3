/*
 * A click listener that sends each tap, with the tapped view, to MainActivity.onSecondStampClick
 * for one bound activity.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivitySignatureStampClickListener implements View.OnClickListener {
    /**
     * Final and never checked for null; every tap goes to the activity given at construction.
     */
    public final MainActivity activity;

    public MainActivitySignatureStampClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Routes to onSecondStampClick, not onStampClick; keep this pairing when wiring the two
        // stamp buttons.
        MainActivity.onSecondStampClick(this.activity, view);
    }
}
