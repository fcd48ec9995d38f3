/*
 * Adapts clicks on the record-audio switch to the static handler, which gets both the fragment and
 * the clicked view.
 */
package app.valnezo.ui;

import android.view.View;

/**
 * Forwards clicks to SettingsListeners.onRecordAudioSwitchClick with the StampEditFragment
 * captured at construction.
 */
public final class RecordAudioClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final StampEditFragment settings;

    public RecordAudioClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.SettingsListeners.onRecordAudioSwitchClick(this.settings, view);
    }
}
