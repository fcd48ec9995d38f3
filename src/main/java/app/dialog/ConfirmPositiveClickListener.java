/*
 * Click listener that routes each click to ConfirmDialog.onPositiveClick, which dismisses and then
 * runs the positive callback.
 */
package app.dialog;

import android.view.View;

public final class ConfirmPositiveClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmPositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialog.onPositiveClick(dialog, v);
    }
}
