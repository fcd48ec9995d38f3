package app.gallery;

import com.jalratra.valnezo.imagegallery.GalleryFragmentEvent;
import com.jalratra.valnezo.imagegallery.ImagePagerFragment;

import kotlin.jvm.functions.Function1;

public final class GalleryFolderCallback implements Function1 {
   public final ImagePagerFragment presenter;

   public GalleryFolderCallback(ImagePagerFragment presenter) {
      this.presenter = presenter;
   }

   /**
    * Casts the value to GalleryFragmentEvent, so a value of another type throws ClassCastException before
    * forwarding.
    */
   public final Object invoke(Object value) {
      return ImagePagerFragment.onFragmentEvent(this.presenter, (GalleryFragmentEvent)value);
   }
}
