/*
 * Click listener that routes each click to ConfirmDialog.onNegativeClick, which dismisses and then
 * runs the negative callback.
 */
package app.dialog;

import android.view.View;

public final class ConfirmNegativeClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmNegativeClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialog.onNegativeClick(dialog, v);
    }
}
