package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.GalleryAdapter;

/**
 * Stores both the bind-time position and a PositionProvider. Both reach onItemClick unchanged,
 * together with the clicked view.
 */
public final class GalleryItemClickListener implements View.OnClickListener {
   public final GalleryAdapter adapter;
   public final GalleryAdapter.ItemViewHolder holder;
   public final int position;
   public final PositionProvider positionProvider;

   public GalleryItemClickListener(GalleryAdapter adapter, GalleryAdapter.ItemViewHolder holder, int position, PositionProvider positionProvider) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
      this.positionProvider = positionProvider;
   }

   public final void onClick(View view) {
      GalleryAdapter.ItemViewHolder.onItemClick(this.adapter, this.holder, this.position, this.positionProvider, view);
   }
}
