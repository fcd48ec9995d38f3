/*
 * Callback pair signalling when fast scrolling starts and when it stops.
 */
package com.jalratra.valnezo.interfaces;

public interface OnFastScrollStateChangeListener {
    public void onFastScrollStart();
    public void onFastScrollStop();
}
