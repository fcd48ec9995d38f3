package app.valnezo.ui;

import android.widget.CompoundButton;

/**
 * Forwards each checked-state change, with the button and new state, to
 * SettingsBindingCoroutine.onItalicCheckedChanged.
 */
public final class ItalicCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StampEditFragment settings;

    public ItalicCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.SettingsBindingCoroutine.onItalicCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
