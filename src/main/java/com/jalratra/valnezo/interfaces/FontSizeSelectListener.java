/*
 * Callback giving a position and an int value; the stamp fragment stores the value as its font
 * size.
 */
package com.jalratra.valnezo.interfaces;

public interface FontSizeSelectListener {
    void onSelect(int position, int value);
}
