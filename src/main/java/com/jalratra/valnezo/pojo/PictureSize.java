/*
 * Width-and-height pair for camera picture sizes that converts to and from the camera library's
 * Size and labels itself with its reduced aspect ratio from PictureAspectRatio.
 */
package com.jalratra.valnezo.pojo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.otaliastudios.cameraview.size.Size;

public final class PictureSize implements Comparable<PictureSize> {
    public static final Companion Companion = new Companion(null);
    private final int height;
    private final int width;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PictureSize fromSize(Size size) {
            Intrinsics.checkNotNullParameter(size, "size");
            return new PictureSize(size.getWidth(), size.getHeight());
        }
    }

    public PictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Comparable
    public int compareTo(PictureSize other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Sorts larger areas first: comparing 4000x3000 against 1920x1080 gives 2073600 -
        // 12000000, a negative number.
        return (other.width * other.height) - (this.width * this.height);
    }

    public final int getHeight() {
        return this.height;
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return (other instanceof PictureSize) && this.width == ((PictureSize) other).width && this.height == ((PictureSize) other).height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final Size toSize() {
        return new Size(this.width, this.height);
    }

    public final String toDisplayString(boolean useHalfSize) {
        if (useHalfSize) {
            // Halves each side with integer division but takes the ratio from the full size, so
            // 4001 x 3000 shows as "2000 x 1500 (4001:3000)".
            return (this.width / 2) + " x " + (this.height / 2) + " (" + PictureAspectRatio.Companion.fromPictureSize(this) + ')';
        }
        return toString();
    }

    public int hashCode() {
        // Mixes height with width rotated by 16 bits; width 1 and height 2 give 65536 ^ 2 = 65538.
        return this.height ^ ((this.width << 16) | (this.width >>> 16));
    }

    public String toString() {
        // A 4000 by 3000 size renders as "4000 x 3000 (4:3)", and each call reduces the ratio
        // through the shared cache.
        return this.width + " x " + this.height + " (" + PictureAspectRatio.Companion.fromPictureSize(this) + ')';
    }
}
