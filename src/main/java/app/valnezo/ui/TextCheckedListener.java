package app.valnezo.ui;

import android.widget.CompoundButton;

/**
 * Forwards each checked-state change, with the button and new state, to
 * SettingsBindingCoroutine.onTextCheckedChanged.
 */
public final class TextCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StampEditFragment settings;

    public TextCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.SettingsBindingCoroutine.onTextCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
