/*
 * A dismiss listener that forwards a dialog's closing to MainActivity.onCameraErrorDismiss,
 * together with the bound activity.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityCameraErrorDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Set once in the constructor. The listener adds no state or checks of its own, so each
     * dismissal reaches the handler with this same activity.
     */
    public final MainActivity activity;

    public MainActivityCameraErrorDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Fires however the dialog closes, whether by button, back press or outside tap; the
        // dialog is passed along.
        MainActivity.onCameraErrorDismiss(this.activity, dialogInterface);
    }
}
