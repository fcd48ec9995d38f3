/*
 * Binds ImageGalleryPageFragment.onSelectionModeChanged to one fragment as a Kotlin one-argument
 * function taking the new selection-mode flag and returning the handler's result.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryPageFragment;

import kotlin.jvm.functions.Function1;

public final class SelectionModeCallback implements Function1 {
   public final ImageGalleryPageFragment fragment;

   public SelectionModeCallback(ImageGalleryPageFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Casting null to Boolean succeeds, so a null value reaches onSelectionModeChanged, whose unboxing throws.
    */
   public final Object invoke(Object value) {
      return ImageGalleryPageFragment.onSelectionModeChanged(this.fragment, (Boolean)value);
   }
}
