/*
 * List item listener for a ListPopupWindow that forwards the dialog, the item list, the popup and
 * every argument of the click to FontPickerDialog.onLanguageItemSelected. The list and popup are
 * captured when the listener is built, so the handler receives the same instances the popup was
 * shown with.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
  public final FontPickerDialog host;
  public final List items;
  public final ListPopupWindow popupWindow;

  public ItemClickListener(FontPickerDialog host, List items, ListPopupWindow popupWindow) {
    this.host = host;
    this.items = items;
    this.popupWindow = popupWindow;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    FontPickerDialog.onLanguageItemSelected(this.host, this.items, this.popupWindow, parent, view, position, id);
  }
}
