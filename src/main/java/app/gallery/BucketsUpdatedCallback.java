/*
 * Adapts ImageGalleryFragment.onBucketsUpdated to a Kotlin one-argument function bound to one
 * fragment, returning the handler's result unchanged.
 */
package app.gallery;

import java.util.Set;

import com.jalratra.valnezo.imagegallery.ImageGalleryFragment;

import kotlin.jvm.functions.Function1;

public final class BucketsUpdatedCallback implements Function1 {
   public final ImageGalleryFragment fragment;

   public BucketsUpdatedCallback(ImageGalleryFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Casts the value to Set, so a List or any other type throws ClassCastException.
    */
   public final Object invoke(Object value) {
      return ImageGalleryFragment.onBucketsUpdated(this.fragment, (Set)value);
   }
}
