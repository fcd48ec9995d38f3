/*
 * Runnable that, when run, asks FontPickerDialog's typeface-load callback to refresh the adapter
 * item at the captured position.
 */
package app.dialog;

public final class DeferredCallback implements Runnable {
  public final FontPickerDialog host;
  public final int position;

  public DeferredCallback(FontPickerDialog host, int position) {
    this.host = host;
    this.position = position;
  }

  @Override
  public final void run() {
    FontPickerDialog.TypefaceLoadCallback.notifyAdapterItem(this.host, this.position);
  }
}
