/*
 * Shows a list of strings to choose one from and reports the choice along with its index.
 */
package com.jalratra.valnezo.view;

import android.app.Activity;

import com.jalratra.valnezo.interfaces.ItemSelectListener;

import java.util.List;

import app.dialog.SelectionDialog;
import kotlin.Unit;

/** The old version's one-of-many list, on app.dialog.SelectionDialog. */
public class SingleChoiceDialog {
    private final SelectionDialog dialog;

    public SingleChoiceDialog(Activity activity, List<String> items, ItemSelectListener listener) {
        dialog = new SelectionDialog(activity, items, item -> {
            // indexOf returns the first equal string, so if the list has duplicate items, picking
            // a later copy reports the earlier position.
            listener.onSelect(items.indexOf(item), item);
            return Unit.INSTANCE;
        });
    }

    public void show() {
        dialog.show();
    }
}
