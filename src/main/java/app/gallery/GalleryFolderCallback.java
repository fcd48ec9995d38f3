package app.gallery;

import com.jalratra.valnezo.imagegallery.GalleryFragmentEvent;
import com.jalratra.valnezo.imagegallery.ImageGalleryFragment2;

import kotlin.jvm.functions.Function1;

public final class GalleryFolderCallback implements Function1 {
   public final ImageGalleryFragment2 presenter;

   public GalleryFolderCallback(ImageGalleryFragment2 presenter) {
      this.presenter = presenter;
   }

   /**
    * Casts the value to GalleryFragmentEvent, so a value of another type throws ClassCastException before
    * forwarding.
    */
   public final Object invoke(Object value) {
      return ImageGalleryFragment2.onFragmentEvent(this.presenter, (GalleryFragmentEvent)value);
   }
}
