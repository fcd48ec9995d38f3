package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.T_2;

import java.util.List;

/**
 * Holds the host dialog, its item list and the popup window. A list selection is then passed to
 * FontPickerDialog.onLanguageItemSelected with all the click arguments.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
  public final FontPickerDialog host;
  public final List items;
  public final T_2 popupWindow;

  public ItemClickListener(FontPickerDialog host, List items, T_2 popupWindow) {
    this.host = host;
    this.items = items;
    this.popupWindow = popupWindow;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    FontPickerDialog.onLanguageItemSelected(this.host, this.items, this.popupWindow, parent, view, position, id);
  }
}
