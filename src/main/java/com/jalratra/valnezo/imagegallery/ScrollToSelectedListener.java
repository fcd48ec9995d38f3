/*
 * A one-shot layout listener that makes the grid scroll to the view model's current image after
 * the RecyclerView's first layout change. It removes itself on the first callback, finds the
 * current image's position through the adapter, and posts the scroll when the cell is not laid out
 * or when isViewPartiallyVisible with these flags returns true. All access to the fragment's view
 * goes through its static accessors and is null-checked.
 */
package com.jalratra.valnezo.imagegallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToSelectedListener implements View.OnLayoutChangeListener {

    final GalleryFragment fragment;

    ScrollToSelectedListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        RecyclerView recyclerView;
        Intrinsics.checkNotNullParameter(v, "v");
        RecyclerContentBinding binding = GalleryFragment.getBinding(fragment);
        if (binding != null && (recyclerView = binding.recyclerView) != null) {
            // The listener is removed first so that the scroll it triggers, and any later layouts,
            // do not run it again.
            recyclerView.removeOnLayoutChangeListener(this);
        }
        RecyclerContentBinding binding2 = GalleryFragment.getBinding(fragment);
        RecyclerView.LayoutManager layoutManager = (binding2 == null || (recyclerView = binding2.recyclerView) == null) ? null : recyclerView.getLayoutManager();
        // Falls back to position 0 when the adapter is gone. A missing image gives -1, so
        // findViewByPosition returns null.
        View view = layoutManager != null ? layoutManager.findViewByPosition(fragment.getAdapter() != null ? fragment.getAdapter().indexOfImage(GalleryFragment.getViewModelOf(fragment).getCurrentImageId()) : 0) : null;
        if (view == null || layoutManager.isViewPartiallyVisible(view, false, true)) {
            RecyclerContentBinding binding3 = GalleryFragment.getBinding(fragment);
            if (binding3 != null) {
                RecyclerView recyclerView2 = binding3.recyclerView;
                if (recyclerView2 != null) {
                    // Posting runs the scroll after the current layout pass has finished, not
                    // while it is still in progress.
                    recyclerView2.post(() -> scrollToSelected(layoutManager, fragment));
                }
            }
        }
    }

    private static void scrollToSelected(RecyclerView.LayoutManager layoutManager, GalleryFragment fragment) {
        if (!(layoutManager != null)) {
            return;
        }
        layoutManager.scrollToPosition(fragment.getAdapter() != null ? fragment.getAdapter().indexOfImage(GalleryFragment.getViewModelOf(fragment).getCurrentImageId()) : 0);
    }

}
