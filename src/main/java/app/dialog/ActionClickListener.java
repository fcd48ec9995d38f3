package app.dialog;

import android.view.View;

/**
 * Forwards a click to ResolutionDialog.onCancelClick with the owning dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final ResolutionDialog owner;

  public ActionClickListener(ResolutionDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    ResolutionDialog.onCancelClick(this.owner, view);
  }
}
