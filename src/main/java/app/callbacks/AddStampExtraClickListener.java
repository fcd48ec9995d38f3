package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.AddStampActivity;

public final class AddStampExtraClickListener implements View.OnClickListener {
    public final AddStampActivity activity;

    public AddStampExtraClickListener(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the tapped view unchanged; taps are not debounced or filtered in this listener.
        AddStampActivity.onExtraClick(this.activity, view);
    }
}
