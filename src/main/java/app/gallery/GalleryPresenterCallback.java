package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryFragment2;

import kotlin.jvm.functions.Function0;

public final class GalleryPresenterCallback implements Function0 {
   public final ImageGalleryFragment2 fragment;

   public GalleryPresenterCallback(ImageGalleryFragment2 fragment) {
      this.fragment = fragment;
   }

   /**
    * No-argument callback. Its result is whatever onAdapterEvent returns for the held
    * fragment.
    */
   public final Object invoke() {
      return ImageGalleryFragment2.onAdapterEvent(this.fragment);
   }
}
