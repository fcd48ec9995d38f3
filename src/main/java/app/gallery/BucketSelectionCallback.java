package app.gallery;

import com.jalratra.valnezo.imagegallery.ImageGalleryPageFragment;

import I5.l_2;

public final class BucketSelectionCallback implements l_2 {
   public final ImageGalleryPageFragment fragment;

   public BucketSelectionCallback(ImageGalleryPageFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Casting null to Boolean succeeds, so a null value reaches onBackPressedLambda as is.
    */
   public final Object i(Object value) {
      return ImageGalleryPageFragment.onBackPressedLambda(this.fragment, (Boolean)value);
   }
}
