/*
 * Adapts ImageGalleryActivity.onGalleryEventWrapper to a one-argument callback. The method i casts
 * its value to GalleryNavigation and returns whatever the activity method returns.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.GalleryNavigation;
import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import I5.l_2;

public final class GalleryFilterCallback implements l_2 {
   public final ImageGalleryActivity activity;

   public GalleryFilterCallback(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final Object i(Object value) {
      return ImageGalleryActivity.onGalleryEventWrapper(this.activity, (GalleryNavigation)value);
   }
}
