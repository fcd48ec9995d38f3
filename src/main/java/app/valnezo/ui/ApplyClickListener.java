package app.valnezo.ui;

import android.view.View;

/**
 * Forwards clicks to SettingsListeners.onBackResolutionRowClick with the StampEditFragment captured at
 * construction.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public ApplyClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.SettingsListeners.onBackResolutionRowClick(this.settings, view);
    }
}
