/*
 * Runnable that captures a RecyclerView item and a GalleryFragment and, when run, passes both to
 * ScrollToSelectedListener.scrollToSelected.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.jalratra.valnezo.imagegallery.GalleryFragment;
import com.jalratra.valnezo.imagegallery.GalleryFragment.ScrollToSelectedListener;

public final class BucketRefreshRunnable implements Runnable {
   public final RecyclerView.q_2 recyclerItem;
   public final GalleryFragment fragment;

   public BucketRefreshRunnable(RecyclerView.q_2 recyclerItem, GalleryFragment fragment) {
      this.recyclerItem = recyclerItem;
      this.fragment = fragment;
   }

   /**
    * Both references are fixed at construction, so this call sees their state when the runnable
    * executes, not when it was created.
    */
   public final void run() {
      ScrollToSelectedListener.scrollToSelected(this.recyclerItem, this.fragment);
   }
}
