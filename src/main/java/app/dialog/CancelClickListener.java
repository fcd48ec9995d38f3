package app.dialog;

import android.view.View;

/**
 * Sends a cancel-button tap to SelectionDialog2.onCancelClick, which dismisses the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final SelectionDialog2 dialog;

    public CancelClickListener(SelectionDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionDialog2.onCancelClick(this.dialog, view);
    }
}
