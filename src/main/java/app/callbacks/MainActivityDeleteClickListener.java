/*
 * Routes a view click to MainActivity.onDeleteClick with the activity bound at construction and
 * the clicked view. Each click makes one call, and nothing is cached.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityDeleteClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityDeleteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onDeleteClick(this.activity, view);
    }
}
