/*
 * Forwards each click and its view to StampEditFragment.onGalleryButton for the fragment fixed
 * when the listener was constructed.
 */
package app.valnezo.ui;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public EditClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.onGalleryButton(this.settings, view);
    }
}
