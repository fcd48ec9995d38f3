package app.gallery;

import java.util.List;

import com.jalratra.valnezo.imagegallery.ImageGalleryFragment2;

import I5.l_2;

public final class GalleryListCallback implements l_2 {
   public final ImageGalleryFragment2 presenter;

   public GalleryListCallback(ImageGalleryFragment2 presenter) {
      this.presenter = presenter;
   }

   /**
    * The List cast does not check element types, and no element is inspected here.
    */
   public final Object i(Object value) {
      return ImageGalleryFragment2.applyImagesCallback(this.presenter, (List)value);
   }
}
