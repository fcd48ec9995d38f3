/*
 * Adapts ImagePagerFragment.onFragmentEvent to a Kotlin one-argument function bound to one
 * fragment, so events can be delivered through a function-typed parameter; the handler's return
 * value passes straight back.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.GalleryFragmentEvent;
import com.jalratra.valnezo.imagegallery.ImagePagerFragment;

import kotlin.jvm.functions.Function1;

public final class ImagePagerEventCallback implements Function1 {
   public final ImagePagerFragment fragment;

   public ImagePagerEventCallback(ImagePagerFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Casts the value to GalleryFragmentEvent, so a value of another type throws ClassCastException before
    * forwarding.
    */
   public final Object invoke(Object value) {
      return ImagePagerFragment.onFragmentEvent(this.fragment, (GalleryFragmentEvent)value);
   }
}
