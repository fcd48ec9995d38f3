package app.valnezo.ui;

import android.widget.CompoundButton;

/**
 * Forwards each checked-state change, with the button and new state, to
 * SettingsBindingCoroutine.onBoldCheckedChanged.
 */
public final class BoldCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StampEditFragment settings;

    public BoldCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.SettingsBindingCoroutine.onBoldCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
