package app.gallery;

import java.util.List;

import com.jalratra.valnezo.imagegallery.ImageGalleryFragment2;

import kotlin.jvm.functions.Function1;

public final class GalleryListCallback implements Function1 {
   public final ImageGalleryFragment2 presenter;

   public GalleryListCallback(ImageGalleryFragment2 presenter) {
      this.presenter = presenter;
   }

   /**
    * The List cast does not check element types, and no element is inspected here.
    */
   public final Object invoke(Object value) {
      return ImageGalleryFragment2.onImagesLoaded(this.presenter, (List)value);
   }
}
