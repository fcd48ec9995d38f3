/*
 * Click listener for a font-size row that passes the owning dialog and the row index captured at
 * bind time to FontSizeAdapter.onItemClick.
 */
package app.dialog;

import android.view.View;

public final class FontSizeItemClickListener implements View.OnClickListener {
  public final FontSizeDialog dialog;
  public final int index;

  public FontSizeItemClickListener(FontSizeDialog dialog, int index) {
    this.dialog = dialog;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    FontSizeDialog.FontSizeAdapter.onItemClick(this.dialog, this.index, view);
  }
}
