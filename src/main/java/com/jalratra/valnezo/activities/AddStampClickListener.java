package com.jalratra.valnezo.activities;

import android.view.View;

/**
 * Forwards every click, with its view, to the handler for the held activity.
 */
public final class AddStampClickListener implements View.OnClickListener {
    public final AddStampActivity activity;

    public AddStampClickListener(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final void onClick(View view) {
        AddStampActivity.Handlers.Click.onClick(this.activity, view);
    }
}
