package app.gallery;

import java.util.Set;

import com.jalratra.valnezo.imagegallery.ImageGalleryFragment;

import I5.l_2;

public final class GallerySelectionCallback implements l_2 {
   public final ImageGalleryFragment controller;

   public GallerySelectionCallback(ImageGalleryFragment controller) {
      this.controller = controller;
   }

   /**
    * Casts the value to Set, so a List or any other type throws ClassCastException.
    */
   public final Object i(Object value) {
      return ImageGalleryFragment.onSelectionChanged(this.controller, (Set)value);
   }
}
