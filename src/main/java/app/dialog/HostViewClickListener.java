/*
 * Click listener that hands the captured dialog and the clicked view to
 * FontPickerDialog.onCancelClick.
 */
package app.dialog;

import android.view.View;

public final class HostViewClickListener implements View.OnClickListener {
  public final FontPickerDialog owner;

  public HostViewClickListener(FontPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    FontPickerDialog.onCancelClick(this.owner, v);
  }
}
