/*
 * Passes each click, with its view and the fragment stored at construction, to
 * StampEditFragment.onPermissionButtonClick, which does the actual work.
 */
package app.valnezo.ui;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public NextClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.onPermissionButtonClick(this.settings, view);
    }
}
