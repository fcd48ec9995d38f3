package app.valnezo.ui;

import android.widget.CompoundButton;

/**
 * Forwards each checked-state change, with the button and new state, to
 * SettingsBindingCoroutine.onUnderlineCheckedChanged.
 */
public final class UnderlineCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StampEditFragment settings;

    public UnderlineCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.SettingsBindingCoroutine.onUnderlineCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
