/*
 * A click listener that hands each tap, with the tapped view, to
 * AddStampActivity.onLocationStampClick for one bound activity.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.AddStampActivity;

public final class AddStampLocationClickListener implements View.OnClickListener {
    /**
     * Final and public: it can be read from outside but is fixed once constructed, and it is not
     * checked for null.
     */
    public final AddStampActivity activity;

    public AddStampLocationClickListener(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the tapped view unchanged; taps are not debounced or filtered in this listener.
        AddStampActivity.onLocationStampClick(this.activity, view);
    }
}
