/*
 * Lets the activity draw under the system bars, then gives single views listeners that keep their
 * content clear of those bars whenever the window insets change.
 */
package app.export

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/** Lets the activity draw behind the status and navigation bars. */
fun setupEdgeToEdge(activity: ComponentActivity) {
    activity.enableEdgeToEdge()
}

/**
 * Moves a control clear of the bars: the status bar's height is added to its top margin and the
 * navigation bar's to its bottom margin (a margin only counts on the side the view is held to).
 */
fun applyViewInsets(view: View) {
    // The view needs margin layout params or this cast throws; the margins read here are the
    // layout's own, before any inset is added.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    val top = params.topMargin
    val bottom = params.bottomMargin
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Adds to the margins saved at setup, not the current ones, so repeated inset passes never
        // stack: a 16px top margin under a 63px status bar stays 79px.
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = top + bars.top
            bottomMargin = bottom + bars.bottom
        }
        // The insets are returned unconsumed, so children of the view still receive them.
        insets
    }
}

/** Pads the root's sides by the bars there (landscape); top and bottom stay edge to edge. */
fun applyRootInsets(root: View) {
    ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only left and right padding are replaced; top and bottom padding keep their layout
        // values.
        v.updatePadding(left = bars.left, right = bars.right)
        insets
    }
}
