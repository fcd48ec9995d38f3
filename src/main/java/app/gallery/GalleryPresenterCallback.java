package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryFragment2;

import I5.a_2;

public final class GalleryPresenterCallback implements a_2 {
   public final ImageGalleryFragment2 fragment;

   public GalleryPresenterCallback(ImageGalleryFragment2 fragment) {
      this.fragment = fragment;
   }

   /**
    * No-argument callback. Its result is whatever emitFirstEventCallback returns for the held
    * fragment.
    */
   public final Object a() {
      return ImageGalleryFragment2.emitFirstEventCallback(this.fragment);
   }
}
