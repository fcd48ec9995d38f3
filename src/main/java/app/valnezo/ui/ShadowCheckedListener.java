/*
 * Relays each checked-state change, with the button and its new state, to
 * StampEditFragment.onSwitchCheckedChanged for the fragment given at construction; the listener
 * keeps no state apart from that reference.
 */
package app.valnezo.ui;

import android.widget.CompoundButton;

public final class ShadowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StampEditFragment settings;

    public ShadowCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.onSwitchCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
