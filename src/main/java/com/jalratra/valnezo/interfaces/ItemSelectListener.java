/*
 * Callback giving a position and an untyped value, which implementers cast as needed.
 */
package com.jalratra.valnezo.interfaces;

public interface ItemSelectListener {
    void onSelect(int position, Object value);
}
