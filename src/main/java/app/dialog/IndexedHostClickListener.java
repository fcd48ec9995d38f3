/*
 * Click listener that forwards the captured dialog, the fixed item index and the clicked view to
 * FontListAdapter.onFontItemClickBridge.
 */
package app.dialog;

import android.view.View;

public final class IndexedHostClickListener implements View.OnClickListener {
  public final FontPickerDialog host;
  public final int index;

  public IndexedHostClickListener(FontPickerDialog host, int index) {
    this.host = host;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    FontPickerDialog.FontListAdapter.onFontItemClickBridge(this.host, this.index, view);
  }
}
