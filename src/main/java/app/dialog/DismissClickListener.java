/*
 * Bridges a view click to PositionPickerDialog; its onCreate attaches one instance to the close
 * button.
 */
package app.dialog;

import android.view.View;

/**
 * Close-button handler; PositionPickerDialog.onCloseClicked dismisses the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
  public final PositionPickerDialog owner;

  public DismissClickListener(PositionPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Closes the dialog without invoking the position listener.
    PositionPickerDialog.onCloseClicked(this.owner, v);
  }
}
