/*
 * Passes each click, with the clicked view and the stored fragment, to
 * StampEditFragment.triggerToggleFrameOnClick, which does all the handling.
 */
package app.valnezo.ui;

import android.view.View;

public final class ExportClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public ExportClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerToggleFrameOnClick(this.settings, view);
    }
}
