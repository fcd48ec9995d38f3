/*
 * Sends each click and its view to StampEditFragment.triggerTogglePanelOnClick together with the
 * fragment captured at construction; it keeps no other state.
 */
package app.valnezo.ui;

import android.view.View;

public final class PrevClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public PrevClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerTogglePanelOnClick(this.settings, view);
    }
}
