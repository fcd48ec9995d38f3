/*
 * Passes each click, with its view and the fragment stored at construction, to
 * StampEditFragment.triggerShareOnClick, which carries out the share handling.
 */
package app.valnezo.ui;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public ShareClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerShareOnClick(this.settings, view);
    }
}
