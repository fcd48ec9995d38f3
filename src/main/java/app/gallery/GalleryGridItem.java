/*
 * Each grid entry reports its view type so the grid can choose its layout.
 */
package app.gallery;

/**
 * An item of the gallery grid: a date header (view type 0) or an image.
 */
public interface GalleryGridItem {
   int getViewType();
}
