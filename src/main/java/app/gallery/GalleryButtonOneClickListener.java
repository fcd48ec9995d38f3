/*
 * Click listener holding an ImageGalleryActivity. Every click passes the activity and the clicked
 * view on to ImageGalleryActivity.onDeleteButtonClick.
 */
package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

public final class GalleryButtonOneClickListener implements View.OnClickListener {
   public final ImageGalleryActivity activity;

   public GalleryButtonOneClickListener(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      ImageGalleryActivity.onDeleteButtonClick(this.activity, view);
   }
}
