/*
 * Sends a view click to MainActivity.onPreviewClick along with the activity fixed at construction.
 * The tapped view is passed unchanged, and nothing is returned.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityPreviewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityPreviewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onPreviewClick(this.activity, view);
    }
}
