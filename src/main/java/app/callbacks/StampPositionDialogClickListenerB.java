/*
 * Dialog button listener that passes the bound activity, the dialog and the pressed button's int
 * code to StampPositionActivity.onExitDialogPositiveStatic. The code is not inspected here, so the
 * same call runs for whichever button this listener is attached to.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.jalratra.valnezo.activities.StampPositionActivity;

public final class StampPositionDialogClickListenerB implements DialogInterface.OnClickListener {
    public final StampPositionActivity activity;

    public StampPositionDialogClickListenerB(StampPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StampPositionActivity.onExitDialogPositiveStatic(this.activity, dialogInterface, i);
    }
}
