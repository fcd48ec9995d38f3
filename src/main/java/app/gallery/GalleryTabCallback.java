package app.gallery;

import com.jalratra.valnezo.imagegallery.GalleryFolder;
import com.jalratra.valnezo.imagegallery.ImageGalleryPageFragment;

import I5.l_2;

public final class GalleryTabCallback implements l_2 {
   public final ImageGalleryPageFragment fragment;

   public GalleryTabCallback(ImageGalleryPageFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Casts the value to GalleryFolder, so another type throws ClassCastException before
    * handleStateLambda runs.
    */
   public final Object i(Object value) {
      return ImageGalleryPageFragment.handleStateLambda(this.fragment, (GalleryFolder)value);
   }
}
