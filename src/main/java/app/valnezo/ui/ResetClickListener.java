/*
 * Hands each click, with the clicked view and the captured fragment, to
 * StampEditFragment.triggerTogglePhotoOnClick, which holds all the logic.
 */
package app.valnezo.ui;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public ResetClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerTogglePhotoOnClick(this.settings, view);
    }
}
