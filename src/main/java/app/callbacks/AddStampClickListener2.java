package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.AddStampActivity;

/**
 * Routes every click, with the clicked view, to the activity's static click handler.
 */
public final class AddStampClickListener2 implements View.OnClickListener {

    public final AddStampActivity activity;

    public AddStampClickListener2(AddStampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddStampActivity.onViewClickStatic(activity, view);
    }
}
