/*
 * Sends every click, with the clicked view, to StampEditFragment.onGalleryClick for the fragment
 * stored when the listener was built.
 */
package app.valnezo.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public BackClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.onGalleryClick(this.settings, view);
    }
}
