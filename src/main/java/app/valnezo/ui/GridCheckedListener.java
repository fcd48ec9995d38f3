/*
 * Relays each checked-state change, with the button and its new state, to
 * StampEditFragment.onAutoSaveCheckedChanged for the fragment given at construction, so the
 * fragment alone decides what the toggle does.
 */
package app.valnezo.ui;

import android.widget.CompoundButton;

public final class GridCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StampEditFragment settings;

    public GridCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.onAutoSaveCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
