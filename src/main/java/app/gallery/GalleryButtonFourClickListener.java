/*
 * Click listener holding an ImageGalleryActivity. Each click forwards the activity and the clicked
 * view to ImageGalleryActivity.onCloseClick, which does the work.
 */
package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

public final class GalleryButtonFourClickListener implements View.OnClickListener {
   public final ImageGalleryActivity activity;

   public GalleryButtonFourClickListener(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      ImageGalleryActivity.onCloseClick(this.activity, view);
   }
}
