/*
 * Forwards each click, with its view and the stored fragment, to
 * StampEditFragment.triggerToggleTextOnClick, which does the handling.
 */
package app.valnezo.ui;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public PreviewClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerToggleTextOnClick(this.settings, view);
    }
}
