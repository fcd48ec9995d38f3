/*
 * Hands each click and its view to StampEditFragment.triggerFlipOnClick, along with the fragment
 * captured at construction; it holds no other state.
 */
package app.valnezo.ui;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {
    public final StampEditFragment settings;

    public ColorClickListener(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampEditFragment.triggerFlipOnClick(this.settings, view);
    }
}
