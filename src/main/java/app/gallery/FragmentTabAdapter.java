package app.gallery;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import M0.a_2;

public final class FragmentTabAdapter extends a_2 {
   private final ArrayList fragments = new ArrayList();

   public FragmentTabAdapter(Fragment fragment) {
      super(fragment);
      J5.m_2.f(fragment, "fragment");
   }

   /**
    * Positions follow the order of addFragment calls. An index outside 0 to g()-1 throws
    * IndexOutOfBoundsException.
    */
   public Fragment C(int position) {
      Object item = this.fragments.get(position);
      J5.m_2.e(item, "get(...)");
      return (Fragment) item;
   }

   /**
    * Duplicates are not filtered, so each add makes a page.
    */
   public final void addFragment(Fragment fragment) {
      J5.m_2.f(fragment, "fragment");
      this.fragments.add(fragment);
   }

   public int g() {
      return this.fragments.size();
   }
}
