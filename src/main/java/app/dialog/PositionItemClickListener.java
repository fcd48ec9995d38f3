/*
 * Click listener for a position row that sends the owning dialog and the index captured at bind
 * time to PositionAdapter.onItemClick.
 */
package app.dialog;

import android.view.View;

public final class PositionItemClickListener implements View.OnClickListener {
  public final PositionPickerDialog owner;
  public final int index;

  public PositionItemClickListener(PositionPickerDialog owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    PositionPickerDialog.PositionAdapter.onItemClick(this.owner, this.index, view);
  }
}
