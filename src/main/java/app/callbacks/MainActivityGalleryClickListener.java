/*
 * A view click listener that calls MainActivity.onGalleryClick with the bound activity and the
 * clicked view.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityGalleryClickListener implements View.OnClickListener {
    /**
     * Final and public, so the target cannot change after construction, though other code can read
     * it.
     */
    public final MainActivity activity;

    public MainActivityGalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Holds the activity strongly; a view keeping this listener keeps the activity reachable
        // too.
        MainActivity.onGalleryClick(this.activity, view);
    }
}
