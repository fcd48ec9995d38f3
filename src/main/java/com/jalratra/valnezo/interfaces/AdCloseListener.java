/*
 * Callback interface with a single no-argument method, onAdClose.
 */
package com.jalratra.valnezo.interfaces;

public interface AdCloseListener {
	void onAdClose();
}
