/*
 * Holds a ProgressDialogHelper and an ImageGalleryActivity. The method i casts its value to
 * Integer and passes the helper, the activity and that number to
 * ImageGalleryActivity.onDeleteProgressWrapper, then returns its result.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import app.dialog.ProgressDialogHelper;

import I5.l_2;

public final class GalleryPositionCallback implements l_2 {
   public final ProgressDialogHelper source;
   public final ImageGalleryActivity activity;

   public GalleryPositionCallback(ProgressDialogHelper source, ImageGalleryActivity activity) {
      this.source = source;
      this.activity = activity;
   }

   public final Object i(Object value) {
      return ImageGalleryActivity.onDeleteProgressWrapper(this.source, this.activity, (Integer)value);
   }
}
