/*
 * Connects the shutter-sound switch to a static handler, passing the fragment it was built with
 * since the handler holds no fragment itself.
 */
package app.valnezo.ui;

import android.widget.CompoundButton;

/**
 * Forwards each checked-state change, with the button and new state, to
 * SettingsListeners.onShutterSoundCheckedChanged.
 */
public final class ShutterSoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Final, so every change is reported for the same StampEditFragment.
     */
    public final StampEditFragment settings;

    public ShutterSoundCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.SettingsListeners.onShutterSoundCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
