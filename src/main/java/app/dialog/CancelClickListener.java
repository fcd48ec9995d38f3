package app.dialog;

import android.view.View;

/**
 * Sends a cancel-button tap to TitledSelectionDialog.onCancelClick, which dismisses the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final TitledSelectionDialog dialog;

    public CancelClickListener(TitledSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TitledSelectionDialog.onCancelClick(this.dialog, view);
    }
}
