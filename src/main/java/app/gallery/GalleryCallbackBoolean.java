package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import I5.l_2;

public final class GalleryCallbackBoolean implements l_2 {
   public final ImageGalleryActivity activity;

   public GalleryCallbackBoolean(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   /**
    * Casts the value to Boolean and forwards it to onLoadingChanged. A null value is passed
    * on.
    */
   public final Object i(Object value) {
      return ImageGalleryActivity.onLoadingChanged(this.activity, (Boolean)value);
   }
}
