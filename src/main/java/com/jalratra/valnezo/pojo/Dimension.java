/*
 * A mutable rectangle of float left, top, width and height, whose right and bottom edges are
 * worked out on each call.
 */
package com.jalratra.valnezo.pojo;

/**
 * A rectangle in pixels: the preview image area, a bitmap, or the free area left in a corner.
 */
public final class Dimension {
    private float left;
    private float top;
    private float width;
    private float height;

    public Dimension(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Computed, not stored, so it follows setLeft and setWidth: a left of 10 and a width of 100
     * give 110. A negative width puts the right edge left of left.
     */
    public float getRight() {
        return left + width;
    }

    public float getBottom() {
        return top + height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
