/*
 * Delivers each click, with its view and the captured fragment, to
 * StampEditFragment.triggerSaveOnClick, so the handling stays inside the fragment.
 */
package app.valnezo.ui;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public DeleteClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerSaveOnClick(this.settings, view);
    }
}
