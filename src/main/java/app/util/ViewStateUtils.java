/*
 * Saves and restores the view state of a ViewGroup's direct children in one shared SparseArray.
 * Each child writes its whole hierarchy under view ids, so calling restoreChildStates with the
 * array from saveChildStates brings back the state of the same children. Views without ids save
 * nothing, and views that share an id overwrite each other's entries.
 */
package app.util;

import internal.Intrinsics;

import views.ViewGroups;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public abstract class ViewStateUtils {
    public static final void restoreChildStates(ViewGroup viewGroup, SparseArray childViewStates) {
        Intrinsics.f(viewGroup, "<this>");
        Intrinsics.f(childViewStates, "childViewStates");
        Iterator it = ViewGroups.children(viewGroup).iterator();
        while (it.hasNext()) {
            ((View) it.next()).restoreHierarchyState(childViewStates);
        }
    }
    public static final SparseArray saveChildStates(ViewGroup viewGroup) {
        Intrinsics.f(viewGroup, "<this>");
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        Iterator it = ViewGroups.children(viewGroup).iterator();
        while (it.hasNext()) {
            ((View) it.next()).saveHierarchyState(sparseArray);
        }
        return sparseArray;
    }
}
