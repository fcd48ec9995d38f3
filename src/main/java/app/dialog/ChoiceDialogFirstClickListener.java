/*
 * Click listener that passes each click and its view to TimeFormatDialog.handleCancelClick for the
 * dialog given at construction.
 */
package app.dialog;

import android.view.View;

public final class ChoiceDialogFirstClickListener implements View.OnClickListener {
    public final TimeFormatDialog dialog;

    public ChoiceDialogFirstClickListener(TimeFormatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        TimeFormatDialog.handleCancelClick(dialog, v);
    }
}
