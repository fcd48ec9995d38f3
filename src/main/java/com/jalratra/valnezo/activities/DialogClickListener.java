/*
 * Forwards every dialog button click, with its dialog and button index, to
 * MainActivity.Dialogs.ButtonClick.onClick.
 */
package com.jalratra.valnezo.activities;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.Dialogs.ButtonClick.onClick(dialogInterface, which);
    }
}
