/*
 * Text view that takes its line height from a text appearance, gated by a boolean preference. On
 * construction it first checks whether the view's own attributes already give a line height and,
 * if they do, leaves it alone; otherwise it looks up the text appearance resource and copies a
 * line height from it. Later setTextAppearance calls repeat that copy for the new appearance.
 */
package app.widget;

import app.prefs.DimensionReader;
import app.prefs.PreferenceReader;
import app.theme.AttrIds;
import app.theme.ThemeFlags;
import app.theme.overlay.ThemeWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle as the default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        // The context passes through ThemeWrapper.wrap before the superclass gets it, and
        // applyThemeAttributes later reads the theme and the preference through getContext(), so
        // both use whatever context the superclass stored.
        super(ThemeWrapper.wrap(context, attrs, defStyle, 0), attrs, defStyle);
        applyThemeAttributes(attrs, defStyle, 0);
    }

    private void applyLineHeight(Resources.Theme theme, int textAppearanceId) {
        TypedArray lineHeightAttrs = theme.obtainStyledAttributes(textAppearanceId, AttrIds.LINE_HEIGHT_STYLEABLE);
        // Tries the main line height attribute first, then the fallback; a result of -1 means
        // neither gave a value, and the current line height is left unchanged.
        int lineHeight = firstDefinedInt(getContext(), lineHeightAttrs, AttrIds.LINE_HEIGHT_ATTR, AttrIds.LINE_HEIGHT_FALLBACK_ATTR);
        lineHeightAttrs.recycle();
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isLineHeightEnabled(Context context) {
        return PreferenceReader.getBoolean(context, ThemeFlags.LINE_HEIGHT_ENABLED, true);
    }

    private static int readTextAppearanceId(Resources.Theme theme, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray appearance = theme.obtainStyledAttributes(attrs, AttrIds.TEXT_APPEARANCE_STYLEABLE, defStyle, defStyleRes);
        // A result of -1 marks a missing text appearance, and the caller checks for it.
        int resId = appearance.getResourceId(AttrIds.TEXT_APPEARANCE_ID_ATTR, -1);
        appearance.recycle();
        return resId;
    }

    private void applyThemeAttributes(AttributeSet attrs, int defStyle, int defStyleRes) {
        Context context = getContext();
        // With the preference off, nothing is read and no line height is applied here.
        if (!isLineHeightEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        // A line height set directly on the view wins over the one from its text appearance.
        if (hasLineHeightAttr(context, theme, attrs, defStyle, defStyleRes)) {
            return;
        }

        int resId = readTextAppearanceId(theme, attrs, defStyle, defStyleRes);
        if (resId != -1) {
            applyLineHeight(theme, resId);
        }
    }

    // Returns the first non-negative dimension found among the given attributes, or -1.
    private static int firstDefinedInt(Context context, TypedArray attrs, int... ids) {
        int value = -1;
        // The loop stops at the first id that gives a non-negative value. If the first gives -1
        // and the second gives 24, the result is 24; with no ids, the result stays -1.
        for (int i = 0; i < ids.length && value < 0; i++) {
            value = DimensionReader.readDimension(context, attrs, ids[i], -1);
        }
        return value;
    }

    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray attrArray = theme.obtainStyledAttributes(attrs, AttrIds.TEXT_APPEARANCE_STYLEABLE, defStyle, defStyleRes);
        int lineHeight = firstDefinedInt(context, attrArray, AttrIds.LINE_HEIGHT_PRIMARY_ATTR, AttrIds.LINE_HEIGHT_SECONDARY_ATTR);
        attrArray.recycle();
        // Any result other than -1 counts as set, so a line height of 0 also blocks the text
        // appearance value.
        return lineHeight != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Unlike construction, this makes no check for a line height on the view itself, so a line
        // height in the new appearance is applied over it. The preference is read through the
        // passed context.
        if (isLineHeightEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }
}
