/*
 * Stamp holds the settings of one text stamp and draws it onto a Canvas. Before a stamp draws with
 * its font, loadTypeface has to run. FontLoader hands the loaded Typeface to a
 * StampTypefaceCallback, which passes it through handleTypeface into the typeFace field and then
 * runs the caller's callback; until then the typeFace field stays null. drawStamp builds a fill
 * paint and a black outline paint and measures the text. It then asks StampPositioner for a
 * position and draws the background, the optional outline and the fill, rotating the canvas for
 * vertical stamps.
 */
package com.jalratra.valnezo.pojo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.view.ViewCompat;

import app.util.TextLayouts;
import app.util.DisplayUtils;
import app.util.FontLoader;
import app.util.StampPositioner;
import app.util.StringArrays;

import java.util.Iterator;

import np.NPFog;

/**
 * After construction only text and typeFace are ever reassigned, through setText and
 * storeTypeface; every other field keeps its constructor value.
 */
public final class Stamp implements BaseStamp {
    /**
     * Null until storeTypeface runs; it is left out of equals, hashCode and toString, so two
     * stamps can compare equal while only one has its font loaded.
     */
    private Typeface typeFace;
    private final int stampType;

    private String text;
    private final LocationText locationText;
    /**
     * Only read through isEnabled; drawStamp draws whatever this holds, so skipping disabled
     * stamps is up to the caller.
     */
    private final boolean enabled;
    private final boolean isVertical;
    private final String fontTypeface;
    private final float textSize;
    private final int textColor;
    private final int positionInStringArray;
    private final int fontStyleIndex;
    /**
     * Passed through StampPositioner.percentToAlpha before Paint.setAlpha, for both the text paint
     * and the background paint.
     */
    private final int transparency;
    private final int shadowColor;
    /**
     * Zero means no background: drawBackground returns at once, and drawStamp adds no padding to
     * the horizontal spacing.
     */
    private final int backgroundColor;

    private final int relativeSpacingX;
    private final int relativeSpacingY;
    private final int relativePosition;
    private boolean isManualSpacing;

    public Stamp(int stampType,
                 String text,
                 LocationText locationText,
                 boolean enabled,
                 boolean isVertical,
                 String fontTypeface,
                 float textSize,
                 int textColor,
                 int positionInStringArray,
                 int fontStyleIndex,
                 int transparency,
                 int shadowColor,
                 int backgroundColor,
                 int relativeSpacingX,
                 int relativeSpacingY,
                 int relativePosition,
                 boolean isManualSpacing) {
        // Rejects a null text or fontTypeface before any field is set; locationText may be null.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fontTypeface, "fontTypeface");
        this.stampType = stampType;
        this.text = text;
        this.locationText = locationText;
        this.enabled = enabled;
        this.isVertical = isVertical;
        this.fontTypeface = fontTypeface;
        this.textSize = textSize;
        this.textColor = textColor;
        this.positionInStringArray = positionInStringArray;
        this.fontStyleIndex = fontStyleIndex;
        this.transparency = transparency;
        this.shadowColor = shadowColor;
        this.backgroundColor = backgroundColor;
        this.relativeSpacingX = relativeSpacingX;
        this.relativeSpacingY = relativeSpacingY;
        this.relativePosition = relativePosition;
        this.isManualSpacing = isManualSpacing;
    }

    // Bits in mask select defaults: 4 = no location text, 0x10000 = automatic spacing
    public Stamp(int stampType,
                 String text,
                 LocationText locationText,
                 boolean enabled,
                 boolean isVertical,
                 String fontTypeface,
                 float textSize,
                 int textColor,
                 int positionInStringArray,
                 int fontStyleIndex,
                 int transparency,
                 int shadowColor,
                 int backgroundColor,
                 int relativeSpacingX,
                 int relativeSpacingY,
                 int relativePosition,
                 boolean isManualSpacing,
                 int mask,
                 DefaultConstructorMarker defaultConstructorMarker) {
        // Every other argument passes through unchanged whatever the mask holds; for example mask
        // 0x10004 yields a stamp with null locationText and isManualSpacing false.
        this(stampType, text, (mask & 4) != 0 ? null : locationText, enabled, isVertical, fontTypeface, textSize, textColor, positionInStringArray, fontStyleIndex, transparency, shadowColor, backgroundColor, relativeSpacingX, relativeSpacingY, relativePosition, (mask & 65536) != 0 ? false : isManualSpacing);
    }

    @Override
    public int getStampType() {
        return this.stampType;
    }

    /**
     * Fills a rounded box whose corner radius is 4 dp scaled by scale; padding widens it on both
     * horizontal sides but not vertically. For example x 50, width 100 and padding 10 give left
     * 40, right 160, top y and bottom y + height.
     */
    private final void drawBackground(Context context, Canvas canvas, float x, float y, float width, float height, float scale, float padding) {
        if (this.backgroundColor == 0) {
            return;
        }
        float cornerRadius = DisplayUtils.INSTANCE.dpToPx(context, 4f) * scale;
        canvas.drawRoundRect(new RectF(x - padding, y, x + width + padding, height + y), cornerRadius, cornerRadius, createBackgroundPaint());
    }

    /**
     * Public route by which StampTypefaceCallback reaches the private storeTypeface.
     */
    public static Unit handleTypeface(Stamp stamp, Function0 onTypeFaceLoaded, Typeface typeface) {
        return storeTypeface(stamp, onTypeFaceLoaded, typeface);
    }

    /**
     * Solid fill in backgroundColor, with the same alpha as the text paint.
     */
    private final TextPaint createBackgroundPaint() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(this.backgroundColor);
        textPaint.setAlpha(StampPositioner.INSTANCE.percentToAlpha(this.transparency));
        return textPaint;
    }

    /**
     * Starts from the full text paint, so it inherits typeface, size, style flags and shadow.
     * setColor then replaces both colour and alpha with opaque black, so transparency does not
     * thin the outline. The stroke width is one fifth of the text size: a 50 px text size gives a
     * 10 px stroke.
     */
    private final TextPaint createStrokePaint(Context context, float scale) {
        TextPaint strokePaint = createTextPaint(context, scale);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(ViewCompat.MEASURED_STATE_MASK);
        strokePaint.setStrokeWidth(strokePaint.getTextSize() / 5);
        return strokePaint;
    }

    /**
     * Text size is the sp value converted to pixels, then multiplied by scale. The style name
     * looked up from fontStyleIndex goes to FontLoader.applyFontStyle, which returns the paint's
     * new flags. Alpha is set after setColor, because setColor would otherwise overwrite it.
     */
    private final TextPaint createTextPaint(Context context, float scale) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(this.typeFace);
        textPaint.setTextSize(DisplayUtils.INSTANCE.spToPx(context, this.textSize) * scale);
        textPaint.setColor(this.textColor);
        String styleName = StringArrays.INSTANCE.getFontStyleName(context, this.fontStyleIndex);
        FontLoader fontLoader = FontLoader.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        textPaint.setFlags(fontLoader.applyFontStyle(applicationContext, styleName, textPaint.getFlags()));
        textPaint.setAlpha(StampPositioner.INSTANCE.percentToAlpha(this.transparency));
        // Radius 10 px with no offset spreads the shadow evenly around the glyphs; the radius is
        // not multiplied by scale, so it stays 10 px at every scale.
        textPaint.setShadowLayer(10f, 0f, 0f, this.shadowColor);
        return textPaint;
    }

    /**
     * Each set bit in mask keeps this stamp's own value for one parameter, from bit 1 for
     * stampType up to 0x10000 for isManualSpacing in declaration order; clear bits take the passed
     * argument. For example mask 2 takes every given value except text, which stays the stamp's
     * own.
     */
    public static /* synthetic */ Stamp copy$default(Stamp stamp, int stampType, String text, LocationText locationText, boolean enabled, boolean isVertical, String fontTypeface, float textSize, int textColor, int positionInStringArray, int fontStyleIndex, int transparency, int shadowColor, int backgroundColor, int relativeSpacingX, int relativeSpacingY, int relativePosition, boolean isManualSpacing, int mask, Object marker) {
        return stamp.copy((mask & 1) != 0 ? stamp.stampType : stampType,
                (mask & 2) != 0 ? stamp.text : text,
                (mask & 4) != 0 ? stamp.locationText : locationText,
                (mask & 8) != 0 ? stamp.enabled : enabled,
                (mask & 16) != 0 ? stamp.isVertical : isVertical,
                (mask & 32) != 0 ? stamp.fontTypeface : fontTypeface,
                (mask & 64) != 0 ? stamp.textSize : textSize,
                (mask & 128) != 0 ? stamp.textColor : textColor,
                (mask & 256) != 0 ? stamp.positionInStringArray : positionInStringArray,
                (mask & 512) != 0 ? stamp.fontStyleIndex : fontStyleIndex,
                (mask & 1024) != 0 ? stamp.transparency : transparency,
                (mask & 2048) != 0 ? stamp.shadowColor : shadowColor,
                (mask & 4096) != 0 ? stamp.backgroundColor : backgroundColor,
                (mask & 8192) != 0 ? stamp.relativeSpacingX : relativeSpacingX,
                (mask & 16384) != 0 ? stamp.relativeSpacingY : relativeSpacingY,
                (mask & 32768) != 0 ? stamp.relativePosition : relativePosition,
                (mask & 65536) != 0 ? stamp.isManualSpacing : isManualSpacing);
    }

    /**
     * Measures each line's bounding box with getTextBounds and returns the widest in whole pixels;
     * empty text yields one empty line and a result of 0.
     */
    private final int maxLineWidth(Paint paint, String text) {
        Rect rect = new Rect();
        // Limit 0 means no limit, so every line is measured; empty lines give width 0 and never
        // raise the maximum.
        Iterator it = StringsKt.split(text, new String[]{"\n"}, false, 0).iterator();
        int max = 0;
        while (it.hasNext()) {
            String line = (String) it.next();
            paint.getTextBounds(line, 0, line.length(), rect);
            if (rect.width() > max) {
                max = rect.width();
            }
        }
        return max;
    }

    /**
     * Stores the typeface before invoking the callback, so anything the callback triggers already
     * sees it; a null typeface throws before either step.
     */
    private static final Unit storeTypeface(Stamp stamp, Function0 onTypeFaceLoaded, Typeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "typeFace");
        stamp.typeFace = typeface;
        onTypeFaceLoaded.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isManualSpacing() {
        return this.isManualSpacing;
    }

    /**
     * Changes what the next drawStamp renders; text is part of equals and hashCode, so changing it
     * on a stamp held in a hash set or map key breaks lookups.
     */
    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    /**
     * Returns the StampPosition computed by StampPositioner; the drawing itself goes onto canvas,
     * whose matrix is saved and restored so a rotation does not carry over to later drawing.
     */
    @Override
    public StampPosition drawStamp(Context context,
                                           Canvas canvas,
                                           float scale,
                                           Dimension bitmapDimension,
                                           int borderPadding,
                                           Dimension previewDimension) {
        float width;
        float spacingX;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(bitmapDimension, "bitmapDimension");
        Intrinsics.checkNotNullParameter(previewDimension, "previewDimension");

        TextPaint textPaint = createTextPaint(context, scale);

        TextPaint strokePaint = createStrokePaint(context, scale);
        String text = this.text;
        // Measured with the stroke paint, whose layout also sets the stamp's height below.
        int maxLineWidth = maxLineWidth(strokePaint, text);

        // Clamped to the canvas width, the same width at which both layouts wrap.
        if (maxLineWidth > canvas.getWidth()) {
            maxLineWidth = canvas.getWidth();
        }
        // Both layouts wrap at the canvas width with otherwise default settings, so a line wider
        // than the canvas breaks onto further lines and adds to the layout height.
        StaticLayout strokeLayout = TextLayouts.createCachedLayoutWithDefaults(text, strokePaint, canvas.getWidth(), 0, 0, null, 0.0f, 0.0f, false, 0, null, 2040, null);
        StaticLayout textLayout = TextLayouts.createCachedLayoutWithDefaults(text, textPaint, canvas.getWidth(), 0, 0, null, 0.0f, 0.0f, false, 0, null, 2040, null);

        // For a vertical stamp the box is measured as it appears after rotation: the layout height
        // becomes its width and the widest line its height. A 300 px line in a 60 px tall layout
        // gives 60 by 300 when vertical and 300 by 60 otherwise.
        if (this.isVertical) {
            width = strokeLayout.getHeight();
        } else {
            width = maxLineWidth;
        }
        float height = this.isVertical ? maxLineWidth : strokeLayout.getHeight();
        float paddingDp = 5;
        // 5 dp of background padding, converted to pixels and scaled like the text.
        float paddingPx = DisplayUtils.INSTANCE.dpToPx(context, paddingDp) * scale;
        float relativeSpacingX = getRelativeSpacingX();
        if (this.backgroundColor == 0) {
            spacingX = relativeSpacingX;
        } else {
            // the background adds horizontal padding on each side
            spacingX = relativeSpacingX + paddingPx;
        }

        // StampPositioner receives the box size as it appears on the canvas, the horizontal and
        // vertical spacing, border padding, scale and both dimensions, and returns the anchor used
        // for drawing.
        StampPosition stampPosition = StampPositioner.INSTANCE.createStampPosition(context, this, bitmapDimension, width, height, spacingX, getRelativeSpacingY(), borderPadding, scale, previewDimension);
        float xPosition = stampPosition.getXPosition();
        float yPosition = stampPosition.getYPosition();
        // After rotating -90 degrees about the anchor, the text runs upward from it, so moving the
        // anchor down by height keeps the rotated text within y to y + height of the chosen box.
        if (this.isVertical) {
            yPosition = stampPosition.getYPosition() + height;
        }
        // Saved before the optional rotation so that restore undoes it.
        canvas.save();

        if (this.isVertical) {

            canvas.rotate(-90.0f, xPosition, yPosition);
        }
        // Drawing order matters: background first, then outline, then fill, each covering the one
        // before.
        // In the rotated frame of a vertical stamp the box runs along the line and across the layout.
        drawBackground(context, canvas, xPosition, yPosition, this.isVertical ? height : width, this.isVertical ? width : height, scale, paddingPx);
        // the outline is drawn beneath the text only for the stroke style
        if (Intrinsics.areEqual(StringArrays.INSTANCE.getFontStyleName(context, this.fontStyleIndex), context.getString(NPFog.d(2125103832)))) {


            TextLayouts.drawLayout(strokeLayout, canvas, xPosition, yPosition);
        }
        // Drawn for every style; for any style other than the one matched above, this is the only
        // text drawn.
        TextLayouts.drawLayout(textLayout, canvas, xPosition, yPosition);
        canvas.restore();
        // The position is returned as the positioner gave it; the downward anchor shift for
        // vertical stamps is not reflected in it.
        return stampPosition;
    }

    @Override
    public int getPositionInStringArray() {
        return this.positionInStringArray;
    }

    @Override
    public int getRelativePosition() {
        return this.relativePosition;
    }

    @Override
    public int getRelativeSpacingY() {
        return this.relativeSpacingY;
    }

    @Override
    public int getRelativeSpacingX() {
        return this.relativeSpacingX;
    }

    /**
     * FontLoader receives the font family and the style name for fontStyleIndex. Once it passes a
     * Typeface to the callback, typeFace is stored and then onTypeFaceLoaded runs, so drawing with
     * the font belongs after that callback.
     */
    @Override
    public void loadTypeface(Context context, final Function0 onTypeFaceLoaded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTypeFaceLoaded, "onTypeFaceLoaded");

        FontLoader.INSTANCE.loadFont(
                context,
                this.fontTypeface,
                StringArrays.INSTANCE.getFontStyleName(context, this.fontStyleIndex),
                new StampTypefaceCallback(this, onTypeFaceLoaded)
        );
    }

    /**
     * Builds a new stamp with typeFace unset, so loadTypeface must run again before the copy draws
     * with its font.
     */
    public final Stamp copy(int stampType,
                            String text,
                            LocationText locationText,
                            boolean enabled,
                            boolean isVertical,
                            String fontTypeface,
                            float textSize,
                            int textColor,
                            int positionInStringArray,
                            int fontStyleIndex,
                            int transparency,
                            int shadowColor,
                            int backgroundColor,
                            int relativeSpacingX,
                            int relativeSpacingY,
                            int relativePosition,
                            boolean isManualSpacing) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fontTypeface, "fontTypeface");


        return new Stamp(
                stampType,
                text,
                locationText,
                enabled,
                isVertical,
                fontTypeface,
                textSize,
                textColor,
                positionInStringArray,
                fontStyleIndex,
                transparency,
                shadowColor,
                backgroundColor,
                relativeSpacingX,
                relativeSpacingY,
                relativePosition,
                isManualSpacing
        );
    }

    /**
     * Compares every constructor field: text, locationText and fontTypeface with null-tolerant
     * checks, and textSize with Float.compare, so NaN equals NaN while 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stamp)) {
            return false;
        }
        Stamp stamp = (Stamp) obj;
        if (this.stampType != stamp.stampType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, stamp.text)) {

            return false;
        }
        if (!Intrinsics.areEqual(this.locationText, stamp.locationText)) {

            return false;
        }
        if (this.enabled != stamp.enabled) {

            return false;
        }
        if (this.isVertical != stamp.isVertical) {

            return false;
        }
        if (!Intrinsics.areEqual(this.fontTypeface, stamp.fontTypeface)) {

            return false;
        }
        if (Float.compare(this.textSize, stamp.textSize) != 0) {

            return false;
        }
        if (this.textColor != stamp.textColor) {

            return false;
        }
        if (this.positionInStringArray != stamp.positionInStringArray) {

            return false;
        }
        if (this.fontStyleIndex != stamp.fontStyleIndex) {

            return false;
        }
        if (this.transparency != stamp.transparency) {

            return false;
        }
        if (this.shadowColor != stamp.shadowColor) {

            return false;
        }
        if (this.backgroundColor != stamp.backgroundColor) {

            return false;
        }
        if (this.relativeSpacingX != stamp.relativeSpacingX) {

            return false;
        }
        if (this.relativeSpacingY != stamp.relativeSpacingY) {

            return false;
        }
        if (this.relativePosition != stamp.relativePosition) {

            return false;
        }
        return this.isManualSpacing == stamp.isManualSpacing;
    }

    public final int getFontStyleIndex() {
        return this.fontStyleIndex;
    }

    public final String getFontTypeface() {
        return this.fontTypeface;
    }

    public final LocationText getLocationText() {
        return this.locationText;
    }

    public final int getShadowColor() {
        return this.shadowColor;
    }

    public final String getText() {
        return this.text;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final int getTransparency() {
        return this.transparency;
    }

    /**
     * Folds the same fields as equals, in the same order, with multiplier 31. A null locationText
     * counts as 0, and floatToIntBits keeps textSize consistent with the Float.compare in equals.
     */
    @Override
    public int hashCode() {
        int hashCode = (this.stampType * 31) + this.text.hashCode();
        LocationText locationText = this.locationText;
        return (((((((((((((((((((((((((((((hashCode * 31) + (locationText == null ? 0 : locationText.hashCode()))
                * 31) + Boolean.hashCode(this.enabled)) * 31)
                + Boolean.hashCode(this.isVertical)) * 31) + this.fontTypeface.hashCode()) * 31) + Float.floatToIntBits(this.textSize)) * 31) + this.textColor) * 31) + this.positionInStringArray) * 31) + this.fontStyleIndex) * 31) + this.transparency) * 31) + this.shadowColor) * 31) + this.backgroundColor) * 31) + this.relativeSpacingX) * 31) + this.relativeSpacingY) * 31) + this.relativePosition) * 31) + Boolean.hashCode(this.isManualSpacing);
    }

    public final boolean isVertical() {
        return this.isVertical;
    }

    @Override
    public String toString() {
        return "Stamp(stampType=" + this.stampType + ", text=" + this.text + ", locationText=" + this.locationText + ", enabled=" + this.enabled + ", isVertical=" + this.isVertical + ", fontTypeface=" + this.fontTypeface + ", textSize=" + this.textSize + ", textColor=" + this.textColor + ", positionInStringArray=" + this.positionInStringArray + ", fontStyleIndex=" + this.fontStyleIndex + ", transparency=" + this.transparency + ", shadowColor=" + this.shadowColor + ", backgroundColor=" + this.backgroundColor + ", relativeSpacingX=" + this.relativeSpacingX + ", relativeSpacingY=" + this.relativeSpacingY + ", relativePosition=" + this.relativePosition + ", isManualSpacing=" + this.isManualSpacing + ")";
    }
}
