/*
 * Bridges a view click to AddStampActivity.onConfirmClick, carrying the dialog, activity and check
 * box captured at construction, so the static handler sees the same three objects on every click.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.jalratra.valnezo.activities.AddStampActivity;

public final class AddStampConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AddStampActivity activity;
    public final CheckBox checkBox;

    public AddStampConfirmClickListener(AlertDialog alertDialog, AddStampActivity addStampActivity, CheckBox checkBox) {
        this.dialog = alertDialog;
        this.activity = addStampActivity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view goes last, after the three stored references, and is passed on
        // unchanged.
        AddStampActivity.onConfirmClick(this.dialog, this.activity, this.checkBox, view);
    }
}
