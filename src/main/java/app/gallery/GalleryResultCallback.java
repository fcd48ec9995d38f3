package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryFragment2;

import f.a_2;
import f.b_2;

public final class GalleryResultCallback implements b_2 {
   public final ImageGalleryFragment2 presenter;

   public GalleryResultCallback(ImageGalleryFragment2 presenter) {
      this.presenter = presenter;
   }

   /**
    * Result listener. The raw result is cast to a_2 before onPickResultCallback.
    */
   public final void a(Object result) {
      ImageGalleryFragment2.onPickResultCallback(this.presenter, (a_2)result);
   }
}
