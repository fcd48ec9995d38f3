/*
 * Singleton holding fixed defaults: a color parsed once in the static initializer, and a minimum
 * font size of 3 returned by getMinFontSize.
 */
package app.util;

import android.graphics.Color;

public final class DefaultsHolder {
    private static final int DEFAULT_COLOR;
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();
    private static final int MIN_FONT_SIZE = 3;

    private DefaultsHolder() {
    }

    static {
        DEFAULT_COLOR = Color.parseColor("#FADC4F");
    }

    public final int getMinFontSize() {
        return MIN_FONT_SIZE;
    }
}
