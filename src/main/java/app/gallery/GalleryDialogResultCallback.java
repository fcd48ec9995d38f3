/*
 * Holds an ImageGalleryActivity. The method a casts its result to a_2 and forwards it to
 * ImageGalleryActivity.onDeleteResult.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import f.a_2;
import f.b_2;

public final class GalleryDialogResultCallback implements b_2 {
   public final ImageGalleryActivity activity;

   public GalleryDialogResultCallback(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public final void a(Object result) {
      // A result of any other non-null type throws ClassCastException here.
      ImageGalleryActivity.onDeleteResult(this.activity, (a_2)result);
   }
}
