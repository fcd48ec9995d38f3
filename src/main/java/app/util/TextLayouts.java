/*
 * Gets StaticLayout objects, checking LayoutCache before building one, and draws them at an
 * offset. createCachedLayout turns every parameter into a key string and returns the cached layout
 * on a hit. On a miss it builds one with StaticLayout.Builder. createCachedLayoutWithDefaults
 * fills in defaults chosen by bits of mask, then delegates to createCachedLayout.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class TextLayouts {
    public static final StaticLayout createCachedLayout(CharSequence text, TextPaint textPaint, int width, int start, int end, Layout.Alignment alignment, float lineSpacingMult, float lineSpacingAdd, boolean includePad, int ellipsizedWidth, TextUtils.TruncateAt ellipsize) {

        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        Intrinsics.checkNotNullParameter(alignment, "alignment");

        // The key joins every input with "-". For text "Hi", start 0, end 2, it begins "Hi-0-2-",
        // followed by the paint's toString and the remaining values. Text and paint take part only
        // through their toString.
        String key = text + "-" + start + "-" + end + "-" + textPaint + "-" + width + "-" + alignment + "-" + lineSpacingMult + "-" + lineSpacingAdd + "-" + includePad + "-" + ellipsizedWidth + "-" + ellipsize;

        StaticLayout cachedLayout = LayoutCache.INSTANCE.getCachedLayout(key);

        if (cachedLayout == null) {
            // Builder.setLineSpacing takes (add, mult), the reverse of this method's parameter
            // order, so the two arguments are swapped here.
            StaticLayout layout = StaticLayout.Builder.obtain(text, start, end, textPaint, width).setAlignment(alignment).setLineSpacing(lineSpacingAdd, lineSpacingMult).setIncludePad(includePad).setEllipsizedWidth(ellipsizedWidth).setEllipsize(ellipsize).build();
            Intrinsics.checkNotNull(layout);
            return layout;
        }
        return cachedLayout;
    }
    public static StaticLayout createCachedLayoutWithDefaults(CharSequence text, TextPaint textPaint, int width, int start, int end, Layout.Alignment alignment, float lineSpacingMult, float lineSpacingAdd, boolean includePad, int ellipsizedWidth, TextUtils.TruncateAt ellipsize, int mask, Object obj) {
        // Each bit selects one default: 8 start, 16 end, 32 alignment, 64 mult, 128 add, 256
        // includePad, 512 ellipsizedWidth, 1024 ellipsize. For example, mask 24 (8+16) lays out
        // the whole text from 0 to text.length().
        if ((mask & 8) != 0) {
            start = 0;
        }
        if ((mask & 16) != 0) {
            end = text.length();
        }
        if ((mask & 32) != 0) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        if ((mask & 64) != 0) {
            lineSpacingMult = 1.0f;
        }
        if ((mask & 128) != 0) {
            lineSpacingAdd = 0.0f;
        }
        if ((mask & 256) != 0) {
            includePad = true;
        }
        if ((mask & 512) != 0) {
            // Set from width as passed in, so ellipsizing uses the full layout width.
            ellipsizedWidth = width;
        }
        if ((mask & 1024) != 0) {
            ellipsize = null;
        }
        return createCachedLayout(text, textPaint, width, start, end, alignment, lineSpacingMult, lineSpacingAdd, includePad, ellipsizedWidth, ellipsize);
    }
    public static final void drawLayout(StaticLayout staticLayout, Canvas canvas, float x, float y) {
        Intrinsics.checkNotNullParameter(staticLayout, "<this>");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // A negative x is clamped to 0, so the layout is never shifted left of the canvas origin;
        // y is not clamped.
        if (x < 0.0f) {
            x = 0.0f;
        }
        // Restoring in finally undoes the translate even if draw throws, leaving the canvas matrix
        // as it was.
        int save = canvas.save();
        canvas.translate(x, y);
        try {
            staticLayout.draw(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }
}
