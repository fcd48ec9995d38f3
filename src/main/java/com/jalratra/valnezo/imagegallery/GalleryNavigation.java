/*
 * Gallery navigation events as nested subclasses, each built through the marker constructor with
 * null. ToggleToolbarNavigation and SelectionChangedNavigation carry no data and are shared
 * singletons. The others carry an image bucket, an image, a title with a color, or a view in
 * transition. BucketAdapter sends a BucketNavigation through the view model's
 * sendGalleryActivityEvent.
 */
package com.jalratra.valnezo.imagegallery;

import android.view.View;

import com.jalratra.valnezo.pojo.Image;
import com.jalratra.valnezo.pojo.ImageBucket;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GalleryNavigation {

    public static final class ToggleToolbarNavigation extends GalleryNavigation {
        /**
         * Single shared instance; callers can match it by identity or instanceof.
         */
        public static final ToggleToolbarNavigation INSTANCE = new ToggleToolbarNavigation();

        private ToggleToolbarNavigation() {
            super(null);
        }
    }

    public static final class BucketNavigation extends GalleryNavigation {

        private final ImageBucket imageBucket;

        public BucketNavigation(ImageBucket imageBucket) {
            super(null);
            Intrinsics.checkNotNullParameter(imageBucket, "imageBucket");
            this.imageBucket = imageBucket;
        }

        public final ImageBucket getImageBucket() {
            return this.imageBucket;
        }
    }

    public static final class SelectionChangedNavigation extends GalleryNavigation {
        /**
         * Single shared instance; callers can match it by identity or instanceof.
         */
        public static final SelectionChangedNavigation INSTANCE = new SelectionChangedNavigation();

        private SelectionChangedNavigation() {
            super(null);
        }
    }

    public static final class ImageNavigation extends GalleryNavigation {

        private final Image image;

        /**
         * Unlike the bucket, title and view events, the image is not null-checked, so getImage can
         * return null.
         */
        public ImageNavigation(Image image) {
            super(null);
            this.image = image;
        }

        public final Image getImage() {
            return this.image;
        }
    }

    public static final class TitleNavigation extends GalleryNavigation {
        private final int color;

        private final String title;

        /**
         * The title must be non-null; the color is stored as given, including zero or negative
         * values.
         */
        public TitleNavigation(String title, int color) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.color = color;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getColor() {
            return this.color;
        }
    }

    public static final class TransitionNavigation extends GalleryNavigation {

        private final View transitioningView;

        /**
         * The view must be non-null; a null argument throws at construction.
         */
        public TransitionNavigation(View view) {
            super(null);
            Intrinsics.checkNotNullParameter(view, "transitioningView");
            this.transitioningView = view;
        }

        public final View getTransitioningView() {
            return this.transitioningView;
        }
    }

    private GalleryNavigation() {
    }

    /**
     * Lets the nested classes reach the private constructor with super(null); the marker value is
     * ignored.
     */
    public GalleryNavigation(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
