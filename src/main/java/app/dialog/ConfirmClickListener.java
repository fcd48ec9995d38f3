package app.dialog;

import android.view.View;

/**
 * Sends a confirm tap to SelectionDialog2.onConfirmClick, which dismisses the dialog and reports
 * the current selection.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final SelectionDialog2 dialog;

    public ConfirmClickListener(SelectionDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionDialog2.onConfirmClick(this.dialog, view);
    }
}
