/*
 * Click listener for the positive button that hands each click to CheckboxDialog.onPositiveClick,
 * which dismisses and reports the checkbox state.
 */
package app.dialog;

import android.view.View;

public final class CheckboxDialogPositiveClickListener implements View.OnClickListener {
    public final CheckboxDialog dialog;

    public CheckboxDialogPositiveClickListener(CheckboxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CheckboxDialog.onPositiveClick(dialog, v);
    }
}
