/*
 * Binds one adapter row's click to the static SelectionAdapter.onItemClick, passing the adapter,
 * its dialog, the row position and the clicked view.
 */
package app.dialog;

import android.view.View;

/**
 * Carries the row position captured at bind time into the adapter's click handler. bindItem
 * creates a fresh one on every bind.
 */
public final class TitledSelectionItemClickListener implements View.OnClickListener {
    public final TitledSelectionDialog.SelectionAdapter adapter;
    public final TitledSelectionDialog dialog;
    public final int position;

    public TitledSelectionItemClickListener(TitledSelectionDialog.SelectionAdapter adapter, TitledSelectionDialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    /**
     * onItemClick is static, so everything it needs arrives as arguments rather than through this
     * object.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TitledSelectionDialog.SelectionAdapter.onItemClick(this.adapter, this.dialog, this.position, view);
    }
}
