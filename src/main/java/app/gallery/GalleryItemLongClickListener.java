/*
 * Long-click listener that stores a view holder, its bind-time position and a GalleryGridItem.
 * Each long click passes these, with the view, to GalleryAdapter.ItemViewHolder.onItemLongClick.
 */
package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.GalleryAdapter;

public final class GalleryItemLongClickListener implements View.OnLongClickListener {
   public final GalleryAdapter.ItemViewHolder holder;
   public final int position;
   public final GalleryGridItem gridItem;

   public GalleryItemLongClickListener(GalleryAdapter.ItemViewHolder holder, int position, GalleryGridItem gridItem) {
      this.holder = holder;
      this.position = position;
      this.gridItem = gridItem;
   }

   /**
    * The boolean from onItemLongClick tells Android whether the long click was consumed.
    */
   public final boolean onLongClick(View view) {
      return GalleryAdapter.ItemViewHolder.onItemLongClick(this.holder, this.position, this.gridItem, view);
   }
}
