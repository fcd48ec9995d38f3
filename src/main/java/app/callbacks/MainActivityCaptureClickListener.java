/*
 * Bridges a view click to MainActivity.onCaptureClick, supplying the activity captured at
 * construction alongside the tapped view. One instance can serve repeated clicks.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityCaptureClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityCaptureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onCaptureClick(this.activity, view);
    }
}
