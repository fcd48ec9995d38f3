package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.GalleryAdapter;

/**
 * Stores both the bind-time position and a GalleryGridItem. Both reach onItemClick unchanged,
 * together with the clicked view.
 */
public final class GalleryItemClickListener implements View.OnClickListener {
   public final GalleryAdapter adapter;
   public final GalleryAdapter.ItemViewHolder holder;
   public final int position;
   public final GalleryGridItem gridItem;

   public GalleryItemClickListener(GalleryAdapter adapter, GalleryAdapter.ItemViewHolder holder, int position, GalleryGridItem gridItem) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
      this.gridItem = gridItem;
   }

   public final void onClick(View view) {
      GalleryAdapter.ItemViewHolder.onItemClick(this.adapter, this.holder, this.position, this.gridItem, view);
   }
}
