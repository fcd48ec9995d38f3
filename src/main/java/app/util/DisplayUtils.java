/*
 * Stateless singleton for screen unit conversion and for locating the scaled image inside an
 * ImageView, all based on the DisplayMetrics of the given Context.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.jalratra.valnezo.pojo.Dimension;

public final class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    public final float pxToDp(Context context, float px) {
        // densityDpi / 160 is the scale factor against the 160 dpi baseline; at 480 dpi the factor
        // is 3, so 90 px gives 30 dp.
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    public final float dpToPx(Context context, float dp) {
        // applyDimension scales by the metrics' density, the inverse of pxToDp; spToPx below also
        // applies the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public final float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public final Dimension getImageDisplayBounds(Activity activity, ImageView imageView) {
        float[] matrixValues = new float[9];
        // Entries 0 and 4 of the 3x3 matrix are the x and y scale; translation entries are
        // ignored, so the result assumes the image is centered in the view.
        imageView.getImageMatrix().getValues(matrixValues);
        float scaleX = matrixValues[0];
        float scaleY = matrixValues[4];
        Drawable drawable = imageView.getDrawable();
        int originalImageWidth = drawable.getIntrinsicWidth();
        int originalImageHeight = drawable.getIntrinsicHeight();
        float actualImageWidth = originalImageWidth * scaleX;
        float actualImageHeight = originalImageHeight * scaleY;
        int imageViewHeight = imageView.getHeight();
        int imageViewWidth = imageView.getWidth();
        // Half the leftover space on each axis gives the offsets: a 1000x800 view showing a
        // 500x400 drawable at scale 1.6 yields 800x640, so the offsets are 100 and 80.
        return new Dimension((imageViewWidth - actualImageWidth) / 2, (imageViewHeight - actualImageHeight) / 2, actualImageWidth, actualImageHeight);
    }

    public final int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
