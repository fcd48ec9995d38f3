/*
 * Runnable that carries an ImageGalleryActivity. Running it calls
 * BackPressCallback.finishFromCallback with that activity, so the call can be queued and run
 * later.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;
import com.jalratra.valnezo.imagegallery.ImageGalleryActivity.BackPressCallback;

public final class GalleryRefreshRunnable implements Runnable {
   public final ImageGalleryActivity activity;

   public GalleryRefreshRunnable(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      BackPressCallback.finishFromCallback(this.activity);
   }
}
