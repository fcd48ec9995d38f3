/*
 * Has no logic of its own: it keeps one StampEditFragment reference, fixed at construction and
 * never checked for null, and passes it with the clicked view on every click.
 */
package app.valnezo.ui;

import android.view.View;

/**
 * Forwards clicks to SettingsListeners.onFrontResolutionRowClick with the StampEditFragment captured at
 * construction.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public CancelClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.SettingsListeners.onFrontResolutionRowClick(this.settings, view);
    }
}
