/*
 * Handles title clicks set up in StampSettingsFragment.bindClickListeners by calling
 * showInfoDialog, which opens a SpacingDialog with the fragment's context.
 */
package app.valnezo.ui;

import android.view.View;

public final class InfoClickListener implements View.OnClickListener {
    public final StampSettingsFragment fragment;

    public InfoClickListener(StampSettingsFragment stampSettingsFragment) {
        this.fragment = stampSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampSettingsFragment.showInfoDialog(this.fragment, view);
    }
}
