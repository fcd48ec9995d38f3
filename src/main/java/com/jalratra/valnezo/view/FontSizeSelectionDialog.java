/*
 * Opens the font size picker at the current size and reports the chosen size along with its place
 * in the dialog's size list.
 */
package com.jalratra.valnezo.view;

import android.app.Activity;

import com.jalratra.valnezo.interfaces.FontSizeSelectListener;

import app.dialog.FontSizeDialog;
import kotlin.Unit;

/** The old version's font size picker, on app.dialog.FontSizeDialog. */
public class FontSizeSelectionDialog {
    private FontSizeDialog dialog;

    public FontSizeSelectionDialog(Activity activity, FontSizeSelectListener listener, int currentSize) {
        dialog = new FontSizeDialog(activity, currentSize, size -> {
            // The position comes from searching the dialog's sizes for the chosen value, so a size
            // that isn't in that list gives -1.
            listener.onSelect(FontSizeDialog.getSizes(this.dialog).indexOf(size), size);
            return Unit.INSTANCE;
        });
    }

    public void show() {
        dialog.show();
    }
}
