/*
 * Wraps a GalleryFragment. The method i casts its value to List and returns the result of
 * GalleryFragment.updateImagesStatic for that fragment.
 */
package app.gallery;

import java.util.List;

import com.jalratra.valnezo.imagegallery.GalleryFragment;

import I5.l_2;

public final class BucketListCallback implements l_2 {
   public final GalleryFragment fragment;

   public BucketListCallback(GalleryFragment fragment) {
      this.fragment = fragment;
   }

   public final Object i(Object value) {
      return GalleryFragment.updateImagesStatic(this.fragment, (List)value);
   }
}
