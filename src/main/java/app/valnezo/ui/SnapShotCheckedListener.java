/*
 * Connects the snapshot switch to a static handler, passing the fragment it was built with since
 * the handler holds no fragment itself.
 */
package app.valnezo.ui;

import android.widget.CompoundButton;

/**
 * Forwards each checked-state change, with the button and new state, to
 * SettingsListeners.onSnapShotCheckedChanged.
 */
public final class SnapShotCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Final, so every change reaches the same StampEditFragment.
     */
    public final StampEditFragment settings;

    public SnapShotCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.SettingsListeners.onSnapShotCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
