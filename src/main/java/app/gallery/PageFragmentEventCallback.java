/*
 * Binds ImageGalleryPageFragment.onFragmentEvent to one fragment as a Kotlin one-argument
 * function, so a gallery page can receive events through a function-typed parameter and return the
 * handler's result.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.GalleryFragmentEvent;
import com.jalratra.valnezo.imagegallery.ImageGalleryPageFragment;

import kotlin.jvm.functions.Function1;

public final class PageFragmentEventCallback implements Function1 {
   public final ImageGalleryPageFragment fragment;

   public PageFragmentEventCallback(ImageGalleryPageFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Casts the value to GalleryFragmentEvent, so another type throws ClassCastException before
    * onFragmentEvent runs.
    */
   public final Object invoke(Object value) {
      return ImageGalleryPageFragment.onFragmentEvent(this.fragment, (GalleryFragmentEvent)value);
   }
}
