/*
 * Represents a width-to-height ratio, reduced to lowest terms and shared through a static cache
 * when obtained through the companion. The companion reduces camera AspectRatio, camera Size and
 * PictureSize values with a Euclidean gcd, then looks up or stores the result under an "x:y" key.
 * Equality, hashing and ordering all use the float quotient x / y, so two ratios with the same
 * quotient count as equal even when built directly without reduction.
 */
package com.jalratra.valnezo.pojo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import java.util.Comparator;
import java.util.HashMap;

public final class PictureAspectRatio implements Comparable<PictureAspectRatio> {
    private final Comparator<PictureAspectRatio> aspectRatioComparator;
    private final int x;
    private final int y;
    /**
     * A plain HashMap shared by every caller of getOrCreate and keyed by the reduced "x:y" text;
     * getCache hands out this same map.
     */
    private static final HashMap<String, PictureAspectRatio> sCache = new HashMap<>(16);
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HashMap<String, PictureAspectRatio> getCache() {
            return PictureAspectRatio.sCache;
        }

        // Reduces x:y by their gcd and returns the cached instance for it
        public final PictureAspectRatio getOrCreate(int x, int y) {
            // Example: 1920 by 1080 has gcd 120, giving 16:9 and the key "16:9". If both inputs
            // are 0, the gcd is 0 and the guards skip the division, so the values stay as they
            // are.
            int reducedX = x;
            int reducedY = y;
            int gcd = gcd(reducedX, reducedY);
            if (gcd > 0) {
                reducedX /= gcd;
            }
            if (gcd > 0) {
                reducedY /= gcd;
            }
            String key = reducedX + ":" + reducedY;
            PictureAspectRatio cached = getCache().get(key);
            // On a miss, the reduced ratio is created and stored, so later calls with any multiple
            // of it, such as 3840 by 2160, get the same instance.
            if (cached == null) {
                cached = new PictureAspectRatio(reducedX, reducedY);
                getCache().put(key, cached);
            }
            return cached;
        }

        public final PictureAspectRatio fromRatio(AspectRatio aspectRatio) {
            Intrinsics.checkNotNullParameter(aspectRatio, "aspectRatio");
            return getOrCreate(aspectRatio.getX(), aspectRatio.getY());
        }

        public final PictureAspectRatio fromSize(Size size) {
            Intrinsics.checkNotNullParameter(size, "size");
            return getOrCreate(size.getWidth(), size.getHeight());
        }

        public final PictureAspectRatio fromPictureSize(PictureSize size) {
            Intrinsics.checkNotNullParameter(size, "size");
            return getOrCreate(size.getWidth(), size.getHeight());
        }

        /**
         * Uses Euclid's algorithm: gcd(1920, 1080) steps through the remainders 840, 240, 120 and
         * 0, then returns 120.
         */
        private final int gcd(int first, int second) {
            int previous = first;
            int current = second;
            while (true) {
                int divisor = current;
                if (divisor == 0) {
                    return previous;
                }
                current = previous % divisor;
                previous = divisor;
            }
        }
    }

    public PictureAspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
        // Puts 3:4 first, then 9:16, then orders the rest by value
        this.aspectRatioComparator = new Comparator<PictureAspectRatio>() {
            @Override
            public final int compare(PictureAspectRatio aspectRatio0, PictureAspectRatio aspectRatio1) {
                Intrinsics.checkNotNullParameter(aspectRatio0, "aspectRatio0");
                Intrinsics.checkNotNullParameter(aspectRatio1, "aspectRatio1");
                PictureAspectRatio commonPhoto = new PictureAspectRatio(3, 4);
                PictureAspectRatio fullScreen = new PictureAspectRatio(9, 16);
                if (Intrinsics.areEqual(aspectRatio0, commonPhoto)) {
                    return -1;
                }
                if (Intrinsics.areEqual(aspectRatio1, commonPhoto)) {
                    return 1;
                }
                // By this point neither side equals 3:4, so 9:16 sorts before every ratio other
                // than 3:4.
                if (Intrinsics.areEqual(aspectRatio0, fullScreen)) {
                    return Intrinsics.areEqual(aspectRatio1, commonPhoto) ? 1 : -1;
                }
                if (Intrinsics.areEqual(aspectRatio1, fullScreen)) {
                    return Intrinsics.areEqual(aspectRatio0, commonPhoto) ? -1 : 1;
                }
                return aspectRatio0.compareTo(aspectRatio1);
            }
        };
    }

    private final float getAspectValue() {
        // The float quotient of x over y: 16:9 gives about 1.778 and 3:4 gives 0.75, while a zero
        // y gives infinity, or NaN when x is also zero.
        return (float) this.x / this.y;
    }

    @Override // java.lang.Comparable
    public int compareTo(PictureAspectRatio other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return Float.compare(getAspectValue(), other.getAspectValue());
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        // Compares quotients rather than x and y, which keeps equals in step with hashCode, since
        // hashCode hashes the bits of the same float.
        return (other instanceof PictureAspectRatio) && getAspectValue() == ((PictureAspectRatio) other).getAspectValue();
    }

    public final boolean matchesSize(Size size) {
        Intrinsics.checkNotNullParameter(size, "size");
        // Reduces the size through the companion, which also fills the cache, then compares
        // quotients.
        return equals(Companion.fromSize(size));
    }

    public final boolean matchesPictureSize(PictureSize size) {
        Intrinsics.checkNotNullParameter(size, "size");
        return equals(Companion.fromPictureSize(size));
    }

    public final AspectRatio toRatio() {
        AspectRatio of = AspectRatio.of(this.x, this.y);
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        return of;
    }

    public int hashCode() {
        return Float.floatToIntBits(getAspectValue());
    }

    public String toString() {
        return this.x + ":" + this.y;
    }
}
