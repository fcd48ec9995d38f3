/*
 * Turns on edge-to-edge drawing and lets a view pad itself by the system bar sizes that arrive as
 * window insets.
 */
package ui

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Lets the activity draw behind the status and navigation bars. */
fun applyEdgeToEdge(activity: ComponentActivity) {
    activity.enableEdgeToEdge()
}

/** Pads the top of the view by the status bar's height. */
fun View.applyStatusBarInsets() {
    // The layout padding is captured once, so each inset pass adds to it rather than to padding
    // added by an earlier pass. For example, 8px of padding and a 24px bar give 32px on every
    // pass, not 56px on the second.
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(view.paddingLeft, top + bars.top, view.paddingRight, view.paddingBottom)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/** Pads the bottom of the view by the navigation bar's height. */
fun View.applyNavigationBarInsets() {
    val bottom = paddingBottom
    // Setting this listener replaces any earlier one on the same view, including the one from
    // applyStatusBarInsets.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom + bars.bottom)
        insets
    }
}
