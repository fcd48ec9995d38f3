package app.gallery;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.valnezo.imagegallery.ImageGalleryPageFragment;

public final class TabSelectedCallback implements com.google.android.material.tabs.d_2.b_2 {
   public final ImageGalleryPageFragment fragment;

   public TabSelectedCallback(ImageGalleryPageFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Forwards each tab with its position to onTabConfigured on the held fragment.
    */
   public final void a(TabLayout.e_2 tab, int position) {
      ImageGalleryPageFragment.onTabConfigured(this.fragment, tab, position);
   }
}
