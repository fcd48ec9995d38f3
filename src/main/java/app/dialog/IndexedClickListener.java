/*
 * Click listener that passes the owning dialog and the row index fixed at construction to
 * SelectionDialog's ItemAdapter.onItemClick.
 */
package app.dialog;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
  public final SelectionDialog owner;
  public final int index;

  public IndexedClickListener(SelectionDialog owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final void onClick(View v) {
    SelectionDialog.ItemAdapter.onItemClick(this.owner, this.index, v);
  }
}
