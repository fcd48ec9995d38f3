/*
 * Connects a view's clicks to AddStampActivity.onSignatureStampClick for one activity bound at
 * construction.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.AddStampActivity;

/**
 * Routes every click, with the clicked view, to the activity's static click handler.
 */
public final class AddStampSignatureClickListener implements View.OnClickListener {

    /**
     * Never checked for null; whatever the constructor received is passed on unchanged to the
     * static handler.
     */
    public final AddStampActivity activity;

    public AddStampSignatureClickListener(AddStampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddStampActivity.onSignatureStampClick(activity, view);
    }
}
