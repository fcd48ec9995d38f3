/*
 * Kotlin no-argument function that, when invoked, builds and returns FontPickerDialog's language
 * popup for the captured context.
 */
package app.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextValueSupplier implements Function0 {
  public final Context context;

  public ContextValueSupplier(Context context) {
    this.context = context;
  }

  @Override
  public final Object invoke() {
    return FontPickerDialog.newLanguagePopup(context);
  }
}
