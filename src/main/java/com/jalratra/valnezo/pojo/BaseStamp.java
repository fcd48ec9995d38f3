/*
 * A contract for stamp kinds: the getters report type, enabled state, spacing mode and relative
 * placement values, loadTypeface reports completion through its callback, and drawStamp paints
 * onto a canvas and returns where the stamp landed.
 */
package com.jalratra.valnezo.pojo;

import android.content.Context;
import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A stamp that can be placed and drawn: the text Stamp and the logo ImageStamp.
 */
public interface BaseStamp {
    int getStampType();

    boolean isEnabled();

    boolean isManualSpacing();

    int getPositionInStringArray();

    int getRelativePosition();

    int getRelativeSpacingX();

    int getRelativeSpacingY();

    void loadTypeface(Context context, Function0<Unit> onTypeFaceLoaded);

    StampPosition drawStamp(Context context, Canvas canvas, float scale, Dimension bitmapDimension, int borderPadding, Dimension previewDimension);
}
