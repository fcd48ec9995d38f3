/*
 * Sends a one-time signal when the first image load that matters completes or fails: the load
 * counts if no current image id is set (id 0) or if it is the current image. The shared
 * loadNotified flag on the adapter lets enableSelectionMode run at most once per adapter across
 * all its cells. Both callbacks apply the same rule.
 */
package com.jalratra.valnezo.imagegallery;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalratra.valnezo.pojo.Image;

import app.gallery.GalleryGridItem;

public final class GlideImageListener implements RequestListener<Drawable> {

    final @NonNull GalleryAdapter adapter;
    final @NonNull GalleryGridItem item;

    GlideImageListener(@NonNull GalleryAdapter adapter, @NonNull GalleryGridItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
        // The cast assumes the item is an Image, which holds because GalleryAdapter only builds
        // listeners for Image items. Loads of other images are ignored while a current image is
        // set.
        if ((adapter.getViewModel().getCurrentImageId() != 0L) && (adapter.getViewModel().getCurrentImageId() != ((Image) item).getId())) {
            return false;
        } else if (GalleryAdapter.getLoadNotified(adapter).getAndSet(true)) {
            return false;
        } else {
            adapter.getViewModel().enableSelectionMode();
        }
        // Returning false lets Glide go on to update the target itself with the error drawable or
        // the loaded image.
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, @NonNull Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        if ((adapter.getViewModel().getCurrentImageId() != 0L) && (adapter.getViewModel().getCurrentImageId() != ((Image) item).getId())) {
            return false;
        } else if (GalleryAdapter.getLoadNotified(adapter).getAndSet(true)) {
            return false;
        } else {
            adapter.getViewModel().enableSelectionMode();
        }
        return false;
    }
}
