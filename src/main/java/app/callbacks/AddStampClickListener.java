package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.AddStampActivity;

public final class AddStampClickListener implements View.OnClickListener {
    public final AddStampActivity activity;

    public AddStampClickListener(AddStampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Tapped view is forwarded untouched; onTimeStampClick receives it together with the bound
        // activity.
        AddStampActivity.onTimeStampClick(this.activity, view);
    }
}
