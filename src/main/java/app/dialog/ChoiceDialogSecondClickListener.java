/*
 * Click listener that passes each click and its view to TimeFormatDialog.handleSaveClick for the
 * dialog given at construction.
 */
package app.dialog;

import android.view.View;

public final class ChoiceDialogSecondClickListener implements View.OnClickListener {
    public final TimeFormatDialog dialog;

    public ChoiceDialogSecondClickListener(TimeFormatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        TimeFormatDialog.handleSaveClick(dialog, v);
    }
}
