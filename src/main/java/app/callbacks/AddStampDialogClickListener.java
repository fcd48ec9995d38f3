/*
 * Handles a dialog button press by passing the bound activity and check box, plus the dialog and
 * the pressed button's int code, to AddStampActivity.onCancelClick. Both stored references are
 * fixed at construction and reused on each press.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.jalratra.valnezo.activities.AddStampActivity;

public final class AddStampDialogClickListener implements DialogInterface.OnClickListener {
    public final AddStampActivity activity;
    public final CheckBox checkBox;

    public AddStampDialogClickListener(AddStampActivity addStampActivity, CheckBox checkBox) {
        this.activity = addStampActivity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddStampActivity.onCancelClick(this.activity, this.checkBox, dialogInterface, i);
    }
}
