/*
 * Kotlin Function1 bound to an ImagePagerFragment. invoke casts its argument to List and returns
 * the result of ImagePagerFragment.onImagesLoaded for that fragment and list.
 */
package app.gallery;

import java.util.List;

import com.jalratra.valnezo.imagegallery.ImagePagerFragment;

import kotlin.jvm.functions.Function1;

public final class GalleryListCallback implements Function1 {
   public final ImagePagerFragment fragment;

   public GalleryListCallback(ImagePagerFragment fragment) {
      this.fragment = fragment;
   }

   public final Object invoke(Object value) {
      return ImagePagerFragment.onImagesLoaded(this.fragment, (List)value);
   }
}
