/*
 * Sends each click and its view, with the captured fragment, to
 * StampEditFragment.onFramePanelClick; the listener holds nothing but that reference.
 */
package app.valnezo.ui;

import android.view.View;

public final class ShowClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public ShowClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.onFramePanelClick(this.settings, view);
    }
}
