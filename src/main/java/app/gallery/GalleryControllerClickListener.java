/*
 * Click listener bound to one ImageViewerFragment. Every click passes that fragment and the
 * clicked view to the static ImageViewerFragment.onImageClick.
 */
package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.ImageViewerFragment;

public final class GalleryControllerClickListener implements View.OnClickListener {
   public final ImageViewerFragment controller;

   public GalleryControllerClickListener(ImageViewerFragment controller) {
      this.controller = controller;
   }

   public final void onClick(View view) {
      ImageViewerFragment.onImageClick(this.controller, view);
   }
}
