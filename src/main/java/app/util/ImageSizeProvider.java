/*
 * Builds square size labels of the form "NxN": a fixed list of small sizes, followed by steps of
 * 100 px capped by the screen width that DisplayUtils reports.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ImageSizeProvider {
    public static final ImageSizeProvider INSTANCE = new ImageSizeProvider();

    private ImageSizeProvider() {
    }

    public final List<String> getImageSizes(Context context) {
        List<String> imageSizes = new ArrayList<>();
        imageSizes.add("150x150");
        imageSizes.add("180x180");
        imageSizes.add("200x200");
        imageSizes.add("250x250");
        imageSizes.add("300x300");
        int maxSize = getHalfScreenWidth(context);
        // Steps of 100 from 400 up to half the screen width; a 1080 px wide screen gives a cap of
        // 540 and adds 400x400 and 500x500, and a screen narrower than 800 px adds nothing.
        for (int size = 400; size <= maxSize; size += 100) {
            imageSizes.add(size + "x" + size);
        }
        return imageSizes;
    }

    public final List<String> getThumbnailSizes(Context context) {
        List<String> thumbnailSizes = new ArrayList<>();
        thumbnailSizes.add("30x30");
        thumbnailSizes.add("50x50");
        thumbnailSizes.add("80x80");
        thumbnailSizes.add("100x100");
        thumbnailSizes.add("120x120");
        thumbnailSizes.add("150x150");
        thumbnailSizes.add("180x180");
        thumbnailSizes.add("200x200");
        int maxSize = getScreenWidth(context);
        // Steps of 100 from 300 up to the full width; a 1080 px screen adds 300x300 through
        // 1000x1000.
        for (int size = 300; size <= maxSize; size += 100) {
            thumbnailSizes.add(size + "x" + size);
        }
        return thumbnailSizes;
    }

    public final int getHalfScreenWidth(Context context) {
        // Integer division rounds odd widths down, so 1081 gives 540.
        return DisplayUtils.INSTANCE.getScreenWidth(context) / 2;
    }

    public final int getScreenWidth(Context context) {
        return DisplayUtils.INSTANCE.getScreenWidth(context);
    }
}
