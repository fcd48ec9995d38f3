/*
 * AdCloseListener tied to an ImageGalleryActivity. When the ad closes, onAdClosed calls
 * ImageGalleryActivity.onSelectAllClick with that activity.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import ads.AdCloseListener;

public final class GalleryPermissionCallback implements AdCloseListener {
   public final ImageGalleryActivity activity;

   public GalleryPermissionCallback(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final void onAdClosed() {
      ImageGalleryActivity.onSelectAllClick(this.activity);
   }
}
