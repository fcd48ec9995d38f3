/*
 * Dialog click listener that keeps a SettingsStore and passes it, with the clicked dialog and
 * button index, to PromptCoroutine.bridgeResetClick; it holds no other state.
 */
package app.util;

import android.content.DialogInterface;

import app.settings.SettingsStore;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final SettingsStore settingsStore;

    public DialogButtonListener(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PromptCoroutine.bridgeResetClick(this.settingsStore, dialog, which);
    }
}
