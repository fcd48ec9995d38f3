/*
 * ViewPager2 adapter backed by a list of fragments. addFragment appends to the list, getItemCount
 * reports its size, and createFragment returns the fragment stored at a page position.
 */
package app.gallery;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentTabAdapter extends FragmentStateAdapter {
   /**
    * Keeps pages in insertion order. addFragment does not notify the adapter, so fragments should
    * be added before the pager reads the count.
    */
   private final ArrayList fragments = new ArrayList();

   public FragmentTabAdapter(Fragment fragment) {
      super(fragment);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
   }

   /**
    * Positions follow the order of addFragment calls. An index outside 0 to getItemCount()-1 throws
    * IndexOutOfBoundsException.
    */
   public Fragment createFragment(int position) {
      Object item = this.fragments.get(position);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "get(...)");
      return (Fragment) item;
   }

   public final void addFragment(Fragment fragment) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.fragments.add(fragment);
   }

   public int getItemCount() {
      return this.fragments.size();
   }
}
