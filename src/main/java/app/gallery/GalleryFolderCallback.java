package app.gallery;

import com.jalratra.valnezo.imagegallery.GalleryFolder;
import com.jalratra.valnezo.imagegallery.ImageGalleryFragment2;

import I5.l_2;

public final class GalleryFolderCallback implements l_2 {
   public final ImageGalleryFragment2 presenter;

   public GalleryFolderCallback(ImageGalleryFragment2 presenter) {
      this.presenter = presenter;
   }

   /**
    * Casts the value to GalleryFolder, so a value of another type throws ClassCastException before
    * forwarding.
    */
   public final Object i(Object value) {
      return ImageGalleryFragment2.handleStateCallback(this.presenter, (GalleryFolder)value);
   }
}
