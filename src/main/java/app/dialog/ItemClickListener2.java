package app.dialog;

import android.view.View;

/**
 * Carries the row position captured at bind time into the adapter's click handler. bindItem
 * creates a fresh one on every bind.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final SelectionDialog2.SelectionAdapter adapter;
    public final SelectionDialog2 dialog;
    public final int position;

    public ItemClickListener2(SelectionDialog2.SelectionAdapter adapter, SelectionDialog2 dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionDialog2.SelectionAdapter.onItemClick(this.adapter, this.dialog, this.position, view);
    }
}
