/*
 * Image stamp that scales a bitmap to a configured box and draws it onto a canvas at a position
 * worked out by StampPositioner. drawStamp reads the "WxH" logoSize string and scales the bitmap
 * to fit that box times the scale factor. It then asks StampPositioner for the placement, using
 * the stamp's spacing and the image and preview dimensions, and paints the bitmap with an alpha
 * derived from the transparency percentage. copy and copy$default produce altered copies, and
 * equals, hashCode and toString cover all ten fields. loadTypeface completes at once.
 */
package com.jalratra.valnezo.pojo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import app.util.BitmapUtils;
import app.util.StampPositioner;

public final class ImageStamp implements BaseStamp {
    /**
     * Not null-checked, so it may be null; equals and hashCode treat a null bitmap as an ordinary
     * value.
     */
    private final Bitmap bitmap;
    private final boolean enabled;
    private boolean isManualSpacing;
    /**
     * Box size as two integers joined by a lowercase "x", such as "120x80". drawStamp and
     * getScaledBitmap parse it on every call and throw if either side is not an integer or the "x"
     * is missing.
     */
    private final String logoSize;
    private final int positionInStringArray;
    private final int relativePosition;
    private final int relativeSpacingX;
    private final int relativeSpacingY;
    private final int stampType;
    /**
     * A percentage, not an alpha value; drawStamp converts it before painting.
     */
    private final int transparency;

    /**
     * Only logoSize is checked for null; the bitmap is stored as given.
     */
    public ImageStamp(int stampType, Bitmap bitmap, boolean enabled, int positionInStringArray, String logoSize, int transparency, int relativeSpacingX, int relativeSpacingY, int relativePosition, boolean isManualSpacing) {
        Intrinsics.checkNotNullParameter(logoSize, "logoSize");
        this.stampType = stampType;
        this.bitmap = bitmap;
        this.enabled = enabled;
        this.positionInStringArray = positionInStringArray;
        this.logoSize = logoSize;
        this.transparency = transparency;
        this.relativeSpacingX = relativeSpacingX;
        this.relativeSpacingY = relativeSpacingY;
        this.relativePosition = relativePosition;
        this.isManualSpacing = isManualSpacing;
    }

    // When bit 0x200 of mask is set, isManualSpacing defaults to false
    public ImageStamp(int stampType, Bitmap bitmap, boolean enabled, int positionInStringArray, String logoSize, int transparency, int relativeSpacingX, int relativeSpacingY, int relativePosition, boolean isManualSpacing, int mask, DefaultConstructorMarker marker) {
        this(stampType, bitmap, enabled, positionInStringArray, logoSize, transparency, relativeSpacingX, relativeSpacingY, relativePosition, (mask & 0x200) != 0 ? false : isManualSpacing);
    }

    // Each set bit of mask keeps the matching value of imageStamp
    public static ImageStamp copy$default(ImageStamp imageStamp, int stampType, Bitmap bitmap, boolean enabled, int positionInStringArray, String logoSize, int transparency, int relativeSpacingX, int relativeSpacingY, int relativePosition, boolean isManualSpacing, int mask, Object unused) {
        return imageStamp.copy((mask & 1) != 0 ? imageStamp.getStampType() : stampType, (mask & 2) != 0 ? imageStamp.bitmap : bitmap, (mask & 4) != 0 ? imageStamp.isEnabled() : enabled, (mask & 8) != 0 ? imageStamp.positionInStringArray : positionInStringArray, (mask & 16) != 0 ? imageStamp.logoSize : logoSize, (mask & 32) != 0 ? imageStamp.transparency : transparency, (mask & 64) != 0 ? imageStamp.relativeSpacingX : relativeSpacingX, (mask & 128) != 0 ? imageStamp.relativeSpacingY : relativeSpacingY, (mask & 256) != 0 ? imageStamp.relativePosition : relativePosition, (mask & 512) != 0 ? imageStamp.isManualSpacing : isManualSpacing);
    }

    @Override // stamp.BaseStamp
    public boolean isManualSpacing() {
        return isManualSpacing;
    }

    @Override // stamp.BaseStamp
    public StampPosition drawStamp(Context context, Canvas canvas, float scale, Dimension bitmapDimension, int borderPadding, Dimension previewDimension) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(bitmapDimension, "bitmapDimension");
        Intrinsics.checkNotNullParameter(previewDimension, "previewDimension");
        // Example: "125x80" with scale 0.25 gives a box of 31 by 20, because the cast to int drops
        // the fraction of 31.25.
        List parts = StringsKt.split(this.logoSize, new String[]{"x"}, false, 0);
        int width = (int) (Integer.parseInt((String) parts.get(0)) * scale);
        int height = (int) (Integer.parseInt((String) parts.get(1)) * scale);
        Bitmap scaledBitmap = BitmapUtils.INSTANCE.scaleToFit(this.bitmap, width, height);
        // If scaling yields no bitmap, nothing is drawn and the caller gets null instead of a
        // position.
        if (scaledBitmap == null) {
            return null;
        }
        // The integer spacings are widened to float for the positioner. The positioner also
        // receives the stamp itself, the scaled bitmap's own width and height, the border padding
        // and the scale.
        final float spacingX = this.relativeSpacingX;
        final float spacingY = this.relativeSpacingY;
        StampPositioner stampPositioner = StampPositioner.INSTANCE;
        final StampPosition position = StampPositioner.computeStampPositionWithDefaults(stampPositioner, null, this, bitmapDimension, scaledBitmap.getWidth(), scaledBitmap.getHeight(), spacingX, spacingY, borderPadding, scale, previewDimension, 1, null);
        Paint paint = new Paint();
        // A fresh Paint on each call carries only the alpha from percentToAlpha(transparency), so
        // each draw otherwise starts from default paint settings.
        paint.setAlpha(stampPositioner.percentToAlpha(this.transparency));
        // The position's x and y become the left and top edges of the drawn bitmap, and the same
        // object is returned to the caller.
        canvas.drawBitmap(scaledBitmap, position.getXPosition(), position.getYPosition(), paint);
        return position;
    }

    @Override // stamp.BaseStamp
    public int getPositionInStringArray() {
        return this.positionInStringArray;
    }

    @Override // stamp.BaseStamp
    public int getRelativePosition() {
        return this.relativePosition;
    }

    @Override // stamp.BaseStamp
    public int getRelativeSpacingX() {
        return this.relativeSpacingX;
    }

    @Override // stamp.BaseStamp
    public int getRelativeSpacingY() {
        return this.relativeSpacingY;
    }

    @Override // stamp.BaseStamp
    public int getStampType() {
        return this.stampType;
    }

    @Override // stamp.BaseStamp
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override // stamp.BaseStamp
    public void loadTypeface(Context context, Function0 onTypeFaceLoaded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTypeFaceLoaded, "onTypeFaceLoaded");
        // An image stamp needs no font, so the callback runs at once on the calling thread.
        onTypeFaceLoaded.invoke();
    }

    /**
     * Builds a new stamp from all ten values; unlike the mask constructor, it takes
     * isManualSpacing exactly as passed.
     */
    public final ImageStamp copy(int stampType, Bitmap bitmap, boolean enabled, int positionInStringArray, String logoSize, int transparency, int relativeSpacingX, int relativeSpacingY, int relativePosition, boolean isManualSpacing) {
        Intrinsics.checkNotNullParameter(logoSize, "logoSize");
        return new ImageStamp(stampType, bitmap, enabled, positionInStringArray, logoSize, transparency, relativeSpacingX, relativeSpacingY, relativePosition, isManualSpacing);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageStamp)) {
            return false;
        }
        ImageStamp imageStamp = (ImageStamp) other;
        // Equal only when all ten fields match; the bitmap and logoSize go through
        // Intrinsics.areEqual, which lets two null bitmaps compare equal.
        if (getStampType() != imageStamp.getStampType() || !Intrinsics.areEqual(this.bitmap, imageStamp.bitmap) || isEnabled() != imageStamp.isEnabled() || getPositionInStringArray() != imageStamp.getPositionInStringArray() || !Intrinsics.areEqual(this.logoSize, imageStamp.logoSize) || this.transparency != imageStamp.transparency || getRelativeSpacingX() != imageStamp.getRelativeSpacingX() || getRelativeSpacingY() != imageStamp.getRelativeSpacingY() || getRelativePosition() != imageStamp.getRelativePosition() || isManualSpacing() != imageStamp.isManualSpacing()) {
            return false;
        }
        return true;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final Bitmap getScaledBitmap() {
        List parts = StringsKt.split(this.logoSize, new String[]{"x"}, false, 0);
        // Scales to the unscaled logoSize box, so "120x80" fits the bitmap into 120 by 80, and
        // returns whatever scaleToFit returns.
        return BitmapUtils.INSTANCE.scaleToFit(this.bitmap, Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)));
    }

    public final String getLogoSize() {
        return this.logoSize;
    }

    public final int getTransparency() {
        return this.transparency;
    }

    public int hashCode() {
        // Combines the same ten fields as equals with multiplier 31, a null bitmap counting as 0,
        // so equal stamps hash alike.
        int stampType = getStampType() * 31;
        Bitmap bitmap = this.bitmap;
        return ((((((((stampType + (bitmap == null ? 0 : bitmap.hashCode())) * 31 + Boolean.hashCode(isEnabled())) * 31 + getPositionInStringArray()) * 31 + this.logoSize.hashCode()) * 31 + this.transparency) * 31 + getRelativeSpacingX()) * 31 + getRelativeSpacingY()) * 31 + getRelativePosition()) * 31 + Boolean.hashCode(isManualSpacing());
    }

    public String toString() {
        return "ImageStamp(stampType=" + getStampType() + ", bitmap=" + this.bitmap + ", enabled=" + isEnabled() + ", positionInStringArray=" + getPositionInStringArray() + ", logoSize=" + this.logoSize + ", transparency=" + this.transparency + ", relativeSpacingX=" + getRelativeSpacingX() + ", relativeSpacingY=" + getRelativeSpacingY() + ", relativePosition=" + getRelativePosition() + ", isManualSpacing=" + isManualSpacing() + ')';
    }
}
