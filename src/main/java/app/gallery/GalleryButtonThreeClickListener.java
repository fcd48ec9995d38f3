/*
 * Click listener bound to one ImageGalleryActivity. Each click hands that activity and the clicked
 * view to ImageGalleryActivity.onDeleteAllClick.
 */
package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

public final class GalleryButtonThreeClickListener implements View.OnClickListener {
   public final ImageGalleryActivity activity;

   public GalleryButtonThreeClickListener(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      ImageGalleryActivity.onDeleteAllClick(this.activity, view);
   }
}
