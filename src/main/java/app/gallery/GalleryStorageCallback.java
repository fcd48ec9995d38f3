/*
 * AdCloseListener bound to an ImageGalleryActivity. When the ad closes, it calls
 * ImageGalleryActivity.onShareClick for that activity and does nothing else.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import ads.AdCloseListener;

public final class GalleryStorageCallback implements AdCloseListener {
   public final ImageGalleryActivity activity;

   public GalleryStorageCallback(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final void onAdClosed() {
      ImageGalleryActivity.onShareClick(this.activity);
   }
}
