/*
 * Click listener that forwards the clicked view and the captured dialog to
 * FontPickerDialog.onSpinnerClick.
 */
package app.dialog;

import android.view.View;

public final class HostButtonClickListener implements View.OnClickListener {
  public final FontPickerDialog host;

  public HostButtonClickListener(FontPickerDialog host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    FontPickerDialog.onSpinnerClick(this.host, view);
  }
}
