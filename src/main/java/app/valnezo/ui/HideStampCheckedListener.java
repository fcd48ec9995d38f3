/*
 * Lets the hide-stamp switch report to a static handler that takes the fragment explicitly, since
 * the handler keeps no fragment of its own.
 */
package app.valnezo.ui;

import android.widget.CompoundButton;

/**
 * Forwards each checked-state change, with the button and new state, to
 * SettingsListeners.onHideStampCheckedChanged.
 */
public final class HideStampCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction, so every change goes to the same StampEditFragment.
     */
    public final StampEditFragment settings;

    public HideStampCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.SettingsListeners.onHideStampCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
