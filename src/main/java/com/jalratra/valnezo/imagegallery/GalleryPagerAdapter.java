/*
 * Feeds ViewPager2 one ImageViewerFragment per image in a list it owns, each fragment getting the
 * image and the tap callback. Stable ids are the images' ids. containsItem and
 * getPositionForItemId scan the current list for an id, so FragmentStateAdapter can keep or drop
 * fragments after setImages or removeImages change the list and call notifyDataSetChanged.
 */
package com.jalratra.valnezo.imagegallery;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalratra.valnezo.pojo.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryPagerAdapter extends FragmentStateAdapter {

    private final Function0 onImageTap;

    private final ArrayList images;

    public GalleryPagerAdapter(Fragment fragment, Function0 onImageTap) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onImageTap, "onImageTap");
        this.onImageTap = onImageTap;
        this.images = new ArrayList();
    }

    @Override
    public Fragment createFragment(int position) {
        Object image = this.images.get(position);
        Intrinsics.checkNotNullExpressionValue(image, "get(...)");
        return ImageViewerFragment.Companion.newInstance((Image) image, this.onImageTap);
    }

    public final Image getImageAt(int position) {
        // An empty list yields null; otherwise position must lie within the list.
        if (this.images.isEmpty()) {
            return null;
        }
        return (Image) this.images.get(position);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public long getItemId(int position) {
        return ((Image) this.images.get(position)).getId();
    }

    /**
     * Linear scan that returns the first index with a matching id, or -1 if none matches. Ids [5,
     * 9] give 1 for 9 and -1 for 7.
     */
    public final int getPositionForItemId(long id) {
        Iterator it = this.images.iterator();
        int index = 0;
        while (it.hasNext()) {
            if (((Image) it.next()).getId() == id) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public final void removeImages(List list) {
        Intrinsics.checkNotNullParameter(list, "selectedImageList");
        if (this.images.isEmpty()) {
            return;
        }
        // Matches by the images' equals and hashCode through a set of the selection, not by id.
        this.images.removeAll(CollectionsKt.toSet(list));
        notifyDataSetChanged();
    }

    @Override
    public boolean containsItem(long itemId) {
        ArrayList arrayList = this.images;
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (((Image) it.next()).getId() == itemId) {
                return true;
            }
        }
        return false;
    }

    public final void setImages(List list) {
        this.images.clear();
        // A null list empties the pager.
        if (list == null) {
            notifyDataSetChanged();
        } else {
            this.images.addAll(list);
            notifyDataSetChanged();
        }
    }
}
