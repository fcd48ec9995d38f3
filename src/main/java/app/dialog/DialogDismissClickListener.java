/*
 * Bridges a view click to FontSizeDialog; its onCreate attaches one instance to the close button.
 */
package app.dialog;

import android.view.View;

/**
 * Close-button handler; FontSizeDialog.onCloseClicked dismisses the dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
  public final FontSizeDialog dialog;

  public DialogDismissClickListener(FontSizeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Dismisses without reporting a size to the listener.
    FontSizeDialog.onCloseClicked(this.dialog, view);
  }
}
