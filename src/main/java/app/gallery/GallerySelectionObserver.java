/*
 * Implements D_2 for an ImageViewerFragment. The method b casts each value it receives to List and
 * passes it, with the fragment, to ImageViewerFragment.onStampsLoaded.
 */
package app.gallery;

import java.util.List;

import androidx.lifecycle.D_2;

import com.jalratra.valnezo.imagegallery.ImageViewerFragment;

public final class GallerySelectionObserver implements D_2 {
   public final ImageViewerFragment controller;

   public GallerySelectionObserver(ImageViewerFragment controller) {
      this.controller = controller;
   }

   public final void b(Object value) {
      ImageViewerFragment.onStampsLoaded(this.controller, (List)value);
   }
}
