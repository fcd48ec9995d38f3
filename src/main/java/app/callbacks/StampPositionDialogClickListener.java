/*
 * Dialog button listener that forwards the bound activity, the dialog and the pressed button's int
 * code to StampPositionActivity.onSavePromptPositiveStatic. This listener does not check which
 * button was pressed.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionDialogClickListener implements DialogInterface.OnClickListener {
    public final StampPositionActivity activity;

    public StampPositionDialogClickListener(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StampPositionActivity.onSavePromptPositiveStatic(this.activity, dialogInterface, i);
    }
}
