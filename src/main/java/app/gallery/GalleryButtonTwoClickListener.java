/*
 * Click listener bound to one ImageGalleryActivity. Each click forwards the activity and the view
 * to ImageGalleryActivity.onSelectToggleClick.
 */
package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

public final class GalleryButtonTwoClickListener implements View.OnClickListener {
   public final ImageGalleryActivity activity;

   public GalleryButtonTwoClickListener(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      ImageGalleryActivity.onSelectToggleClick(this.activity, view);
   }
}
