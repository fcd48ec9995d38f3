/*
 * Runnable bound to an ImageViewerFragment. Running it calls
 * ImageLoadListener.refreshStampsAfterLayout with that fragment, so the work can be deferred by
 * posting it.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageViewerFragment;
import com.jalratra.valnezo.imagegallery.ImageViewerFragment.ImageLoadListener;

public final class MediaRefreshRunnable implements Runnable {
   public final ImageViewerFragment controller;

   public MediaRefreshRunnable(ImageViewerFragment controller) {
      this.controller = controller;
   }

   public final void run() {
      ImageLoadListener.refreshStampsAfterLayout(this.controller);
   }
}
