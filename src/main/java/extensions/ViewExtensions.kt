/*
 * Small Context and ViewGroup extensions: one reads a theme colour with a resource fallback, and
 * two save and restore the states of a group's children.
 */
package extensions

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children

/** The colour the theme gives [attrRes], or the colour resource [fallbackColorRes] if it has none. */
fun Context.getThemeColor(attrRes: Int, fallbackColorRes: Int): Int {
    val value = TypedValue()
    // resolveRefs true follows references, so value.data is the final colour; the fallback
    // resource is read only when the theme doesn't set attrRes.
    return if (theme.resolveAttribute(attrRes, value, true)) value.data
    else ContextCompat.getColor(this, fallbackColorRes)
}

/** The saved states of this group's children, keyed by child id. */
fun ViewGroup.saveChildViewStates(): SparseArray<Parcelable> {
    val childStates = SparseArray<Parcelable>()
    // Every child writes into the same array keyed by view id. Children without an id are left
    // out, and two children with the same id overwrite each other.
    children.forEach { it.saveHierarchyState(childStates) }
    return childStates
}

fun ViewGroup.restoreChildViewStates(childStates: SparseArray<Parcelable>) {
    // States are matched back by id, so the children must carry the same ids they had when the
    // states were saved.
    children.forEach { it.restoreHierarchyState(childStates) }
}
