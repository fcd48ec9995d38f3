/*
 * Click listener that passes the captured dialog and the clicked view to
 * SelectionDialog.dismissOnClick.
 */
package app.dialog;

import android.view.View;

public final class OuterClickListener implements View.OnClickListener {
  public final SelectionDialog owner;

  public OuterClickListener(SelectionDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    SelectionDialog.dismissOnClick(this.owner, v);
  }
}
