/*
 * Click listener that passes each click and its view to StampLayout.onButtonGClick for the layout
 * given at construction.
 */
package app.dialog;

import android.view.View;

import com.jalratra.valnezo.customviews.StampLayout;

public final class StampLayoutGClickListener implements View.OnClickListener {
    public final StampLayout layout;

    public StampLayoutGClickListener(StampLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        StampLayout.onButtonGClick(layout, v);
    }
}
