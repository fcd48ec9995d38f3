/*
 * Click listener that reports a tap on the row at the captured index to
 * ResolutionAdapter.onItemClick, along with the owning dialog.
 */
package app.dialog;

import android.view.View;

public final class IndexedActionClickListener implements View.OnClickListener {
  public final ResolutionDialog owner;
  public final int index;

  public IndexedActionClickListener(ResolutionDialog owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    ResolutionDialog.ResolutionAdapter.onItemClick(this.owner, this.index, view);
  }
}
