/*
 * Passes each click, together with the clicked view, to StampEditFragment.onSizeClick for the
 * fragment given to the constructor.
 */
package app.valnezo.ui;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public ClearClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.onSizeClick(this.settings, view);
    }
}
