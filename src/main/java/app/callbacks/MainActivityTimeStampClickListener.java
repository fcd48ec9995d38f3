/*
 * A click listener that routes a tap to MainActivity.onStampClick with the bound activity and the
 * tapped view.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityTimeStampClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; one instance serves every tap on the view it is set on.
     */
    public final MainActivity activity;

    public MainActivityTimeStampClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Paired with MainActivitySignatureStampClickListener, which routes to onSecondStampClick; keep
        // the two targets distinct.
        MainActivity.onStampClick(this.activity, view);
    }
}
