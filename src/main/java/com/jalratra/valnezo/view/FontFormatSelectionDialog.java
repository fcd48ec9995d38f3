/*
 * Opens the font picker with a sample text and the current font, then passes the picked font's
 * name on through ItemSelectListener.
 */
package com.jalratra.valnezo.view;

import android.app.Activity;

import com.jalratra.valnezo.interfaces.ItemSelectListener;

import app.dialog.FontPickerDialog;
import kotlin.Unit;

/** The old version's font picker, on app.dialog.FontPickerDialog; reports the picked font's name. */
public class FontFormatSelectionDialog {
    private final FontPickerDialog dialog;

    public FontFormatSelectionDialog(Activity activity, String sampleText, String currentFont, ItemSelectListener listener) {
        dialog = new FontPickerDialog(activity, sampleText, currentFont, font -> {
            // The picker reports no list index, so -1 is passed as the position.
            listener.onSelect(-1, font);
            return Unit.INSTANCE;
        });
    }

    public void show() {
        dialog.show();
    }
}
