/*
 * Turns stored integer codes into display labels by looking them up in string array resources, one
 * getter per array. Every getter resolves the array through the caller's Context, so each label
 * comes from that context's current resource configuration.
 */
package app.util;

import android.content.Context;

import com.jalratra.valnezo.R;

/**
 * Each getter reads its string array resource afresh on every call and indexes it directly. An
 * index outside the array throws ArrayIndexOutOfBoundsException; no fallback label is returned.
 */
public final class StringArrays {

    public static final StringArrays INSTANCE = new StringArrays();

    private StringArrays() {}

    public final String getPositionName(Context context, int index) {
        return context.getResources().getStringArray(R.array.stampsPositionsArray)[index];
    }

    public final String getFontStyleName(Context context, int index) {
        // The label comes from the alignments array, so the index must follow that array's order.
        return context.getResources().getStringArray(R.array.stampsAlignmentsArray)[index];
    }

    public final String getGridOptionName(Context context, int index) {
        // The label comes from the opacities array, so indexes follow that array's order.
        return context.getResources().getStringArray(R.array.stampsOpacitiesArray)[index];
    }

    public final String getFontName(Context context, int index) {
        return context.getResources().getStringArray(R.array.stampsFontsArray)[index];
    }

    public final String getAppThemeName(Context context, int index) {
        // The label comes from the sizes array, so indexes follow that array's order.
        return context.getResources().getStringArray(R.array.stampsSizesArray)[index];
    }

    public final String getTouchFunctionName(Context context, int index) {
        return context.getResources().getStringArray(R.array.mode_array)[index];
    }

    public final String getShapeName(Context context, int index) {
        return context.getResources().getStringArray(R.array.qrShapeArray)[index];
    }
}
