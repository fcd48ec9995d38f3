/*
 * Binds ImagePagerFragment.onImageTap to one fragment as a Kotlin no-argument function, so a tap
 * can be reported through a function-typed parameter.
 */
package app.gallery;

import com.jalratra.valnezo.imagegallery.ImagePagerFragment;

import kotlin.jvm.functions.Function0;

public final class ImageTapCallback implements Function0 {
   public final ImagePagerFragment fragment;

   public ImageTapCallback(ImagePagerFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * No-argument callback. Its result is whatever onImageTap returns for the held
    * fragment.
    */
   public final Object invoke() {
      return ImagePagerFragment.onImageTap(this.fragment);
   }
}
