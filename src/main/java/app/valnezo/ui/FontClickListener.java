/*
 * Sends each click, with its view and the fragment captured at construction, to
 * StampEditFragment.triggerGalleryOnClick, which decides what happens.
 */
package app.valnezo.ui;

import android.view.View;

public final class FontClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public FontClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerGalleryOnClick(this.settings, view);
    }
}
