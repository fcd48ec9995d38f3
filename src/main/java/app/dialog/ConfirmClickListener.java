package app.dialog;

import android.view.View;

/**
 * Sends a confirm tap to TitledSelectionDialog.onConfirmClick, which dismisses the dialog and reports
 * the current selection.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final TitledSelectionDialog dialog;

    public ConfirmClickListener(TitledSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TitledSelectionDialog.onConfirmClick(this.dialog, view);
    }
}
