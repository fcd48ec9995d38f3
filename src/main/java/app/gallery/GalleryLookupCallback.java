/*
 * No-argument callback. Its method a returns ImageGalleryActivity.createProgressHelper for the
 * stored activity and calls it again on every invocation.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import I5.a_2;

public final class GalleryLookupCallback implements a_2 {
   public final ImageGalleryActivity activity;

   public GalleryLookupCallback(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final Object a() {
      return ImageGalleryActivity.createProgressHelper(this.activity);
   }
}
