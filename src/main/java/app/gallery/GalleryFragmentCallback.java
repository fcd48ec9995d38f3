/*
 * Implements m_2 for an ImageGalleryActivity. Only d has its own behavior: it calls
 * ImageGalleryActivity.onRefreshRequest. The methods a, b, c and e each forward their arguments to
 * a static n_2 method, with this object as the first argument.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.v_2.m_2;

import com.jalratra.valnezo.imagegallery.ImageGalleryActivity;

import d.b_2;
import j0.n_2;

public final class GalleryFragmentCallback implements m_2 {
   public final ImageGalleryActivity activity;

   public GalleryFragmentCallback(ImageGalleryActivity activity) {
      this.activity = activity;
   }

   public void a(Fragment fragment, boolean pop) {
      n_2.b(this, fragment, pop);
   }

   public void b(Fragment fragment, boolean pop) {
      n_2.d(this, fragment, pop);
   }

   public void c() {
      n_2.a(this);
   }

   public final void d() {
      ImageGalleryActivity.onRefreshRequest(this.activity);
   }

   public void e(b_2 backEvent) {
      n_2.c(this, backEvent);
   }
}
