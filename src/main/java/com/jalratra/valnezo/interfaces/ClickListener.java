/*
 * Callback pair for a click and a long click on a view at a position.
 */
package com.jalratra.valnezo.interfaces;

import android.view.View;

public interface ClickListener {
	void onClick(View view, int position);

	void onLongClick(View view, int position);
}
