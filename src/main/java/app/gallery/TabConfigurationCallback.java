/*
 * Binds ImageGalleryPageFragment.onConfigureTab to one fragment as a TabLayoutMediator strategy;
 * the mediator calls it for every tab it creates, when it is attached and again whenever the
 * pager's data changes.
 */
package app.gallery;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalratra.valnezo.imagegallery.ImageGalleryPageFragment;

public final class TabConfigurationCallback implements TabLayoutMediator.TabConfigurationStrategy {
   public final ImageGalleryPageFragment fragment;

   public TabConfigurationCallback(ImageGalleryPageFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Forwards each tab with its position to onConfigureTab on the held fragment.
    */
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      ImageGalleryPageFragment.onConfigureTab(this.fragment, tab, position);
   }
}
