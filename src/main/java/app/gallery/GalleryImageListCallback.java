/*
 * Pairs an ImageGalleryActivity with a list fixed at construction. The method i casts its value to
 * Boolean and passes the activity, that list and the flag to
 * ImageGalleryActivity.onDeleteConfirmed.
 */
package app.gallery;

import java.util.List;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import I5.l_2;

public final class GalleryImageListCallback implements l_2 {
   public final ImageGalleryActivity activity;
   public final List list;

   public GalleryImageListCallback(ImageGalleryActivity activity, List list) {
      this.activity = activity;
      this.list = list;
   }

   public final Object i(Object value) {
      return ImageGalleryActivity.onDeleteConfirmed(this.activity, this.list, (Boolean)value);
   }
}
