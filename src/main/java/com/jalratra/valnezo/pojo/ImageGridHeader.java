/*
 * Gallery grid entry that carries only a date-added timestamp and reports the fixed view type 0
 * through GalleryGridItem.
 */
package com.jalratra.valnezo.pojo;

import app.gallery.GalleryGridItem;

public final class ImageGridHeader implements GalleryGridItem {

    private long dateAdded;

    public ImageGridHeader(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public final long getDateAdded() {
        return dateAdded;
    }
}
