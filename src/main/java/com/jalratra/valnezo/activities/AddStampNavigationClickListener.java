/*
 * Forwards every click it receives to AddStampActivity's shared click handler, together with the
 * clicked view and the activity this listener was built with.
 */
package com.jalratra.valnezo.activities;

import android.view.View;

/**
 * Forwards every click, with its view, to the handler for the held activity.
 */
public final class AddStampNavigationClickListener implements View.OnClickListener {
    public final AddStampActivity activity;

    public AddStampNavigationClickListener(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final void onClick(View view) {
        AddStampActivity.Handlers.Click.onClick(this.activity, view);
    }
}
