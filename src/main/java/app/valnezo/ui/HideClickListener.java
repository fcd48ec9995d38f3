/*
 * Hands each click and its view, with the captured fragment, to
 * StampEditFragment.triggerCaptureOnClick; the listener holds nothing but that reference.
 */
package app.valnezo.ui;

import android.view.View;

public final class HideClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public HideClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerCaptureOnClick(this.settings, view);
    }
}
