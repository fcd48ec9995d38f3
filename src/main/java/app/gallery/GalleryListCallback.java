package app.gallery;

import java.util.List;

import com.jalratra.valnezo.imagegallery.ImagePagerFragment;

import kotlin.jvm.functions.Function1;

public final class GalleryListCallback implements Function1 {
   public final ImagePagerFragment presenter;

   public GalleryListCallback(ImagePagerFragment presenter) {
      this.presenter = presenter;
   }

   /**
    * The List cast does not check element types, and no element is inspected here.
    */
   public final Object invoke(Object value) {
      return ImagePagerFragment.onImagesLoaded(this.presenter, (List)value);
   }
}
