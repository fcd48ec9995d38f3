/*
 * Turns stamp placement settings into pixel positions on a bitmap area and tracks how much free
 * area remains for each position slot. createStampPosition places a stamp from its position index,
 * its view size and the user offsets. The dimension map is keyed by position index, and
 * applyHorizontalDimension and applyVerticalDimension narrow that slot's free area after each
 * stamp is placed, so later stamps in the same slot land beside or above earlier ones. CUSTOM
 * stamps bypass the slots and are clamped by clampToPreview. The ...WithDefaults statics fill in
 * the application context and a unit scale.
 */
package app.util;

import android.content.Context;

import com.jalratra.valnezo.ValneZoApplication;
import com.jalratra.valnezo.pojo.Dimension;
import com.jalratra.valnezo.pojo.StampPosition;

import kotlin.Pair;
import com.jalratra.valnezo.pojo.BaseStamp;

import java.util.List;
import java.util.Map;

/**
 * Singleton that owns all stamp-position and dimension calculations.
 */
public final class StampPositioner {

    public static final StampPositioner INSTANCE = new StampPositioner();

    private StampPositioner() {}

    /**
     * Example: a progress of 150 gives a scale of 1.5. No clamping is applied.
     */
    public final float percentToScale(int progress) {
        return progress / 100f;
    }

    public final int percentToAlpha(int progress) {
        // Integer division truncates, so 50 gives 127 and 100 gives 255. Values outside 0 to 100
        // are not clamped.
        return (progress * 255) / 100;
    }

    // -------------------------------------------------------------------------
    // Core position calculation
    // -------------------------------------------------------------------------

    /**
     * Computes a StampPosition from the stamp's position type, the stamp view size
     * and the user offsets (in dp) inside the given bitmap area.
     */
    public final StampPosition createStampPosition(
            Context context,
            BaseStamp stamp,
            Dimension bitmapDimension,
            float viewWidth,
            float viewHeight,
            float userX,
            float userY,
            int borderPadding,
            float userScale,
            Dimension previewDimension
    ) {
        // Every fixed slot starts at the area's top-left corner. The user offsets are converted
        // from dp and then multiplied by userScale.
        float left = bitmapDimension.getLeft();
        float top = bitmapDimension.getTop();
        float px = DisplayUtils.INSTANCE.dpToPx(context, userX) * userScale;
        float py = DisplayUtils.INSTANCE.dpToPx(context, userY) * userScale;

        switch (stamp.getPositionInStringArray()) {
            case 0: // BOTTOM_RIGHT
                // Example: a 1000x800 area at (0,0), a 200x100 view, px 20, py 10 and a padding of
                // 5 give left = 1000 - 200 - 20 - 5 = 775 and top = 800 - 100 - 10 + 5 = 695.
                left += (bitmapDimension.getWidth() - viewWidth - px) - borderPadding;
                top += (bitmapDimension.getHeight() - viewHeight - py) + borderPadding;
                break;
            case 1: // BOTTOM_CENTER
                // The centre columns ignore px and the padding and only centre the view
                // horizontally.
                left += (bitmapDimension.getWidth() / 2) - (viewWidth / 2);
                top += (bitmapDimension.getHeight() - viewHeight - py) + borderPadding;
                break;
            case 2: // BOTTOM_LEFT
                left += px + borderPadding;
                top += (bitmapDimension.getHeight() - viewHeight - py) + borderPadding;
                break;
            case 3: // TOP_RIGHT
                left += (bitmapDimension.getWidth() - viewWidth - px) - borderPadding;
                top += py - borderPadding;
                break;
            case 4: // TOP_CENTER
                left += (bitmapDimension.getWidth() / 2) - (viewWidth / 2);
                top += py - borderPadding;
                break;
            case 5: // TOP_LEFT
                left += px + borderPadding;
                top += py - borderPadding;
                break;
            case 6: // CENTER
                left += (bitmapDimension.getWidth() / 2) - (viewWidth / 2);
                // The centre slot ignores px and the padding, and py moves it down from the
                // vertical middle.
                top += (bitmapDimension.getHeight() / 2) - (viewHeight / 2) + py;
                break;
            case 7: { // CUSTOM (free-drag)
                // Here userX and userY are used raw as preview coordinates, not dp. They are
                // mapped onto the bitmap in proportion. Example: userX 100 on a 500-wide preview
                // with a 1000-wide bitmap gives left + 200.
                float customLeft = bitmapDimension.getLeft()
                        + (userX / previewDimension.getWidth()) * bitmapDimension.getWidth();
                float customTop = bitmapDimension.getTop()
                        + (userY / previewDimension.getHeight()) * bitmapDimension.getHeight();
                // The 7 dp inset is scaled like the stamp, and clampToPreview applies it only when
                // it moves the stamp.
                float padding = DisplayUtils.INSTANCE.dpToPx(context, 7f) * userScale;
                Pair<Float, Float> clamped = clampToPreview(
                        customLeft, customTop,
                        (int) viewWidth, (int) viewHeight,
                        bitmapDimension, padding);
                return new StampPosition(
                        stamp.getStampType(),
                        clamped.getFirst(), clamped.getSecond(),
                        (int) viewWidth, (int) viewHeight);
            }
            default:
                // Unknown indices leave the stamp at the area's top-left corner.
                break;
        }
        return new StampPosition(stamp.getStampType(), left, top, (int) viewWidth, (int) viewHeight);
    }

    /**
     * Fills in the application context (mask bit 0x1) and a scale of 1f
     * (mask bit 0x100) for the arguments left out by the caller.
     */
    public static StampPosition computeStampPositionWithDefaults(
            StampPositioner receiver,
            Context context,
            BaseStamp stamp,
            Dimension bitmapDimension,
            float viewWidth,
            float viewHeight,
            float userX,
            float userY,
            int borderPadding,
            float userScale,
            Dimension previewDimension,
            int mask,
            Object ignored
    ) {
        if ((mask & 1) != 0) {
            context = ValneZoApplication.Companion.getAppContext();
        }
        if ((mask & 0x100) != 0) {
            userScale = 1f;
        }
        return receiver.createStampPosition(
                context, stamp, bitmapDimension,
                viewWidth, viewHeight, userX, userY,
                borderPadding, userScale, previewDimension);
    }

    public static void applyHorizontalDimensionWithDefaults(
            StampPositioner receiver,
            Context context,
            BaseStamp stamp,
            StampPosition position,
            Map<Integer, Dimension> dimensionMap,
            Dimension defaultDimension,
            float userScale,
            int borderPadding,
            int mask,
            Object ignored
    ) {
        // With bit 1 of mask set, the application context replaces the given one. All other
        // arguments are passed through unchanged.
        receiver.applyHorizontalDimension(
                (mask & 1) != 0 ? ValneZoApplication.Companion.getAppContext() : context,
                stamp, position, dimensionMap, defaultDimension, userScale, borderPadding);
    }

    public static void applyVerticalDimensionWithDefaults(
            StampPositioner receiver,
            Context context,
            BaseStamp stamp,
            StampPosition position,
            Map<Integer, Dimension> dimensionMap,
            Dimension defaultDimension,
            float userScale,
            int borderPadding,
            int mask,
            Object ignored
    ) {
        // With bit 1 of mask set, the application context replaces the given one. All other
        // arguments are passed through unchanged.
        receiver.applyVerticalDimension(
                (mask & 1) != 0 ? ValneZoApplication.Companion.getAppContext() : context,
                stamp, position, dimensionMap, defaultDimension, userScale, borderPadding);
    }

    // -------------------------------------------------------------------------
    // Dimension helpers
    // -------------------------------------------------------------------------

    /**
     * Returns existing Dimension for the stamp type, or initialises a new one
     * as a copy of defaultDimension and stores it in the map.
     */
    public final Dimension getOrCreateDimension(
            int stampType,
            Map<Integer, Dimension> dimensionMap,
            Dimension defaultDimension
    ) {
        Dimension existing = dimensionMap.get(stampType);
        if (existing != null) return existing;
        Dimension newDimension = new Dimension(defaultDimension.getLeft(), defaultDimension.getTop(), defaultDimension.getWidth(), defaultDimension.getHeight());
        // The copy is stored before it is returned, so later calls narrow this same object rather
        // than the default.
        dimensionMap.put(stampType, newDimension);
        return newDimension;
    }

    /**
     * Disabled stamps are ignored, and an empty list returns false.
     */
    public final boolean hasCustomPositionStamp(List<BaseStamp> stampsList) {
        boolean hasCustomPosition = false;
        for (BaseStamp baseStamp : stampsList) {
            if (baseStamp.isEnabled() && baseStamp.getPositionInStringArray() == 7) {
                hasCustomPosition = true;
            }
        }
        return hasCustomPosition;
    }

    /**
     * Shrinks the height of the stamp type's free area, or moves its top edge,
     * so that it stops at the placed stamp's row.
     */
    public final void applyHorizontalDimension(
            Context context,
            BaseStamp stamp,
            StampPosition position,
            Map<Integer, Dimension> dimensionMap,
            Dimension defaultDimension,
            float userScale,
            int borderPadding
    ) {
        // A null position returns before the map is touched, so no slot entry is created.
        if (position == null) return;
        // The key is the position index, so every stamp sharing a slot narrows the one shared
        // area.
        Dimension dimension = getOrCreateDimension(stamp.getPositionInStringArray(), dimensionMap, defaultDimension);
        switch (stamp.getPositionInStringArray()) {
            case 0: // BOTTOM_RIGHT
            case 1: // BOTTOM_CENTER
            case 2: // BOTTOM_LEFT
                // Example: an area top of 0, a stamp at y 695 and a padding of 5 leave a height of
                // 690, so the next bottom stamp sits above this one.
                dimension.setHeight((position.getYPosition() - dimension.getTop()) - borderPadding);
                return;
            case 3: // TOP_RIGHT
            case 4: // TOP_CENTER
            case 5: // TOP_LEFT
                // Example: a stamp at y 20 with a height of 100 and a padding of 5 moves the free
                // area's top to 125.
                dimension.setTop(position.getYPosition() + position.getHeight() + borderPadding);
                return;
            case 6: { // CENTER
                float paddingPx = DisplayUtils.INSTANCE.dpToPx(context, stamp.getRelativeSpacingY()) * userScale;
                // The centre slot keeps its top and loses twice the stamp height plus twice the
                // scaled spacing. Example: 800 - 2*100 - 2*10 = 580.
                dimension.setHeight((dimension.getHeight() - (2 * position.getHeight())) - (2 * paddingPx));
                return;
            }
            default:
                return;
        }
    }

    /**
     * Shrinks the width of the stamp type's free area, or moves its left edge,
     * so that it stops at the placed stamp's column.
     */
    public final void applyVerticalDimension(
            Context context,
            BaseStamp stamp,
            StampPosition position,
            Map<Integer, Dimension> dimensionMap,
            Dimension defaultDimension,
            float userScale,
            int borderPadding
    ) {
        if (position == null) return;
        Dimension dimension = getOrCreateDimension(stamp.getPositionInStringArray(), dimensionMap, defaultDimension);
        switch (stamp.getPositionInStringArray()) {
            case 0: // BOTTOM_RIGHT
            case 1: // BOTTOM_CENTER
            case 2: // BOTTOM_LEFT
                // Example: a left of 0, a stamp at x 775 and a padding of 5 give a width of 770.
                dimension.setWidth((position.getXPosition() - dimension.getLeft()) - borderPadding);
                return;
            case 3: // TOP_RIGHT
            case 4: // TOP_CENTER
            case 5: // TOP_LEFT
                // The left edge moves just past the placed stamp's right side plus the padding.
                dimension.setLeft(position.getXPosition() + position.getWidth() + borderPadding);
                return;
            case 6: { // CENTER
                float paddingPx = DisplayUtils.INSTANCE.dpToPx(context, stamp.getRelativeSpacingX()) * userScale;
                // The centre slot keeps its left edge and loses twice the stamp width plus twice
                // the scaled spacing.
                dimension.setWidth((dimension.getWidth() - (2 * position.getWidth())) - (2 * paddingPx));
                return;
            }
            default:
                return;
        }
    }

    // -------------------------------------------------------------------------
    // Internal helper
    // -------------------------------------------------------------------------

    /**
     * Clamps a free-draggable (CUSTOM stamp) position so it stays fully inside
     * the preview image area. Returns the clamped (left, top) coordinates.
     */
    public final Pair<Float, Float> clampToPreview(
            float left, float top,
            int width, int height,
            Dimension previewImageDimension,
            float paddingPx
    ) {
        float clampedLeft = left;
        float clampedTop = top;

        // Each axis is corrected on only one side, and the low side is checked first. The padding
        // is added only when a correction happens, so a stamp lying inside but near the edge is
        // left as it is. Example: in an area with left 0 and width 1000, a 200-wide stamp at 900
        // with padding 14 moves to 1000 - 200 - 14 = 786.
        if (left < previewImageDimension.getLeft()) {
            clampedLeft = previewImageDimension.getLeft() + paddingPx;
        } else if (left + width > previewImageDimension.getLeft() + previewImageDimension.getWidth()) {
            clampedLeft = (previewImageDimension.getLeft() + previewImageDimension.getWidth())
                    - width - paddingPx;
        }

        if (top < previewImageDimension.getTop()) {
            clampedTop = previewImageDimension.getTop() + paddingPx;
        } else if (top + height > previewImageDimension.getTop() + previewImageDimension.getHeight()) {
            clampedTop = (previewImageDimension.getTop() + previewImageDimension.getHeight())
                    - height - paddingPx;
        }

        return new Pair<>(clampedLeft, clampedTop);
    }
}
