/*
 * Adapts the static handler on StampEditFragment.SettingsListeners to the platform's
 * checked-change interface, holding the fragment to pass along as the handler's first argument.
 */
package app.valnezo.ui;

import android.widget.CompoundButton;

/**
 * Forwards each checked-state change, with the button and new state, to
 * SettingsListeners.onDivideResolutionCheckedChanged.
 */
public final class DivideResolutionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the StampEditFragment given at construction; being final, it is never swapped for
     * another.
     */
    public final StampEditFragment settings;

    public DivideResolutionCheckedListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StampEditFragment.SettingsListeners.onDivideResolutionCheckedChanged(this.settings, compoundButton, isChecked);
    }
}
