/*
 * Click listener that pairs one ImageBucket with its BucketAdapter. On each click it passes the
 * adapter, the bucket and the clicked view to BucketAdapter.BucketViewHolder.onItemClick.
 */
package app.gallery;

import android.view.View;

import com.jalratra.valnezo.imagegallery.BucketAdapter;
import com.jalratra.valnezo.pojo.ImageBucket;

public final class BucketClickListener implements View.OnClickListener {
   public final BucketAdapter adapter;
   public final ImageBucket bucket;

   public BucketClickListener(BucketAdapter adapter, ImageBucket bucket) {
      this.adapter = adapter;
      this.bucket = bucket;
   }

   public final void onClick(View view) {
      BucketAdapter.BucketViewHolder.onItemClick(this.adapter, this.bucket, view);
   }
}
