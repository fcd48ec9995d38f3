package app.valnezo.ui;

import android.view.View;

/**
 * Forwards clicks to SettingsBindingCoroutine.launchPickerAction with the StampEditFragment
 * captured at construction.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public SaveClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.SettingsBindingCoroutine.launchPickerAction(this.settings, view);
    }
}
