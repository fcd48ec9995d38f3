/*
 * Click listener that forwards the click, together with the captured font, dialog, adapter and row
 * position, to FontListAdapter's font toggle bridge.
 */
package app.dialog;

import android.view.View;

import com.jalratra.valnezo.pojo.Font;

public final class FontClickListener implements View.OnClickListener {
  /**
   * All four values are fixed at construction, so the listener acts on the row as it was when
   * bound.
   */
  public final Font font;
  public final FontPickerDialog host;
  public final FontPickerDialog.FontListAdapter adapter;
  public final int position;

  public FontClickListener(Font font, FontPickerDialog host, FontPickerDialog.FontListAdapter adapter, int position) {
    this.font = font;
    this.host = host;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    FontPickerDialog.FontListAdapter.onFontToggleBridge(this.font, this.host, this.adapter, this.position, view);
  }
}
