package com.jalratra.valnezo.pojo;

import app.gallery.PositionProvider;

public final class ImageGridHeader implements PositionProvider {

    private long dateAdded;

    public ImageGridHeader(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    public final long getDateAdded() {
        return dateAdded;
    }
}
