/*
 * Thin ArrayAdapter subclass whose only job is to fix the platform's simple spinner layouts for
 * the closed view and its dropdown.
 */
package app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner and popup-list adapter that shows each item's toString(); getItem and a Spinner's
 * selected item are the item itself.
 */
public final class SimpleSpinnerAdapter<T> extends ArrayAdapter<T> {

    public SimpleSpinnerAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        // Rows of the opened list use this layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
