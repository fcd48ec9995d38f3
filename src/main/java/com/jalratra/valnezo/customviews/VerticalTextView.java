/*
 * Text view that can draw its text turned a quarter turn and can draw a black outline under the
 * fill for one font style. showStamp shows or hides the view and, for an enabled stamp, asks
 * FontLoader for the typeface, passing a StampTypefaceCallback built from this view, the style
 * name, the stamp and the callback. applyStamp takes those same values plus a Typeface and copies
 * the stamp's text, size, color, orientation and paint flags onto the view. It then posts a
 * StampAppearanceRunnable, and applyStampAppearance sets alpha and shadow, measures the view and
 * calls onTextDisplayed. onMeasure and onDraw both read the vertical flag, so the swapped
 * measurement matches the rotated drawing.
 */
package com.jalratra.valnezo.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import dialog.StampAppearanceRunnable;
import dialog.StampTypefaceCallback;
import app.util.ErrorLogger;
import app.util.FontLoader;
import app.util.StampPositioner;
import app.util.StringArrays;

import com.jalratra.valnezo.pojo.Stamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalTextView extends AppCompatTextView {
    /**
     * Read by onMeasure and onDraw, and written through setIsVertical.
     */
    private boolean vertical;
    /**
     * Compared in onDraw against a string resource; when equal, a black stroke pass is drawn
     * beneath the normal text. Null skips the outline.
     */
    private String fontStyle;
    /**
     * Fixed in the constructor: true rotates +90 degrees in onDraw, false rotates -90 degrees.
     */
    private boolean rotateClockwise;

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The direction is worked out here for every view, since setIsVertical can only come later.
        if (Gravity.isVertical(getGravity()) && (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            // bottom gravity: move text to the top and rotate counter-clockwise
            setGravity((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotateClockwise = false;
        } else {
            // otherwise rotate clockwise
            rotateClockwise = true;
        }
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Mask-driven constructor: bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with
     * 0. For example, mask 6 gives this(context, null, 0).
     */
    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final String getFontStyle() {
        return fontStyle;
    }

    public final void setIsVertical(boolean isVertical) {
        vertical = isVertical;
        // invalidate only schedules a redraw; the swapped size from onMeasure applies the next
        // time the view is measured.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // Horizontal path: for the outline style, super.onDraw runs twice. The first pass strokes
        // in black at one fifth of the text size (text size 40 gives an 8 px stroke), and the
        // second fills in the saved color.
        if (!vertical) {
            try {
                String style = fontStyle;
                if (style != null && Intrinsics.areEqual(style, getContext().getString(2131886437))) {
                    int currentTextColor = getCurrentTextColor();
                    Paint paint = getPaint();
                    paint.setStyle(Paint.Style.STROKE);
                    // super.onDraw draws with the view's text color, so the color is switched here
                    // and the saved currentTextColor is put back after the stroke pass.
                    setTextColor(Color.BLACK);
                    paint.setStrokeWidth(getTextSize() / 5.0f);
                    super.onDraw(canvas);
                    paint.setStyle(Paint.Style.FILL);
                    setTextColor(currentTextColor);
                }
                super.onDraw(canvas);
            } catch (NullPointerException e) {
                ErrorLogger.INSTANCE.logThrowable(e, false);
            }
            return;
        }
        // Vertical path draws the Layout directly instead of calling super.onDraw, so the paint's
        // drawable state and color must be set by hand.
        int textColor = getCurrentTextColor();
        TextPaint textPaint = getPaint();
        textPaint.drawableState = getDrawableState();
        canvas.save();
        // Clockwise moves the origin to the right edge and turns 90 degrees, so lines run top to
        // bottom. Otherwise the origin moves to the bottom edge and turns -90 degrees, so lines
        // run bottom to top.
        if (rotateClockwise) {
            canvas.translate(getWidth(), 0.0f);
            canvas.rotate(90.0f);
        } else {
            canvas.translate(0.0f, getHeight());
            canvas.rotate(-90.0f);
        }
        String style = fontStyle;
        if (style != null && Intrinsics.areEqual(style, getContext().getString(2131886437))) {
            // Stroke pass first, then the fill style and the saved color are restored so the
            // second draw paints the text over its outline.
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setStrokeWidth(getTextSize() / 5.0f);
            // The Layout can be null before the text has been laid out, so both draws are guarded.
            if (getLayout() != null) {
                getLayout().draw(canvas);
            }
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(textColor);
        } else {
            textPaint.setColor(getCurrentTextColor());
        }
        if (getLayout() != null) {
            getLayout().draw(canvas);
        }
        // Pairs with save so the translation and rotation do not carry over to later drawing on
        // this canvas.
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (vertical) {
            // Width and height specs are swapped for the parent and the result swapped back. Text
            // measured 300 wide by 50 high reports 50 wide by 300 high, the space the rotated text
            // needs.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public final void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Public entry to applyStampProperties, returning Unit.
     */
    public static Unit applyStamp(VerticalTextView view,  String fontStyle,  Stamp stamp,  Function0 onTextDisplayed,  Typeface typeface) {
        return applyStampProperties(view, fontStyle, stamp, onTextDisplayed, typeface);
    }

    /**
     * Public entry to applyStampShadow; its arguments match those applyStampProperties gives the
     * StampAppearanceRunnable it posts.
     */
    public static void applyStampAppearance(VerticalTextView view,  Stamp stamp,  Function0 onTextDisplayed) {
        applyStampShadow(view, stamp, onTextDisplayed);
    }

    /**
     * The paint flags returned for fontStyle are based on the existing flags rather than set from
     * scratch.
     */
    private static final Unit applyStampProperties(VerticalTextView view,  String fontStyle,  Stamp stamp,  Function0 onTextDisplayed,  Typeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "it");
        // Stored first so the redraws requested by the setters below already see the new outline
        // choice.
        view.fontStyle = fontStyle;
        view.setText(stamp.getText());
        view.setTypeface(typeface);
        view.setIsVertical(stamp.isVertical());
        view.setTextSize(stamp.getTextSize());
        view.setTextColor(stamp.getTextColor());
        FontLoader fontLoader = FontLoader.INSTANCE;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        view.setPaintFlags(fontLoader.applyFontStyle(context, fontStyle, view.getPaintFlags()));
        // post runs the appearance step later, on the view's message queue, after these property
        // changes.
        view.post(new StampAppearanceRunnable(view, stamp, onTextDisplayed));
        return Unit.INSTANCE;
    }

    private static final void applyStampShadow(VerticalTextView view, Stamp stamp, Function0 onTextDisplayed) {
        view.setAlpha(StampPositioner.INSTANCE.percentToScale(stamp.getTransparency()));
        // Radius 10 with zero offset spreads the shadow evenly around the glyphs.
        view.setShadowLayer(10.0f, 0.0f, 0.0f, stamp.getShadowColor());
        // measure(0, 0) passes UNSPECIFIED specs, so the view sizes itself to its content before
        // onTextDisplayed is called.
        view.measure(0, 0);
        onTextDisplayed.invoke();
    }

    public final void showStamp(Stamp stamp,  Function0 onTextDisplayed) {
        Intrinsics.checkNotNullParameter(stamp, "stamp");
        Intrinsics.checkNotNullParameter(onTextDisplayed, "onTextDisplayed");
        // A disabled stamp becomes INVISIBLE, keeping its layout space, and no font is loaded.
        if (stamp.isEnabled()) {
            setVisibility(View.VISIBLE);
            StringArrays stringArrays = StringArrays.INSTANCE;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The stamp's font style index becomes a style name, which is given both to FontLoader
            // and to the StampTypefaceCallback.
            String styleName = stringArrays.getFontStyleName(context, stamp.getFontStyleIndex());
            FontLoader fontLoader = FontLoader.INSTANCE;
            fontLoader.loadFont(context, stamp.getFontTypeface(), styleName, new StampTypefaceCallback(this, styleName, stamp, onTextDisplayed));
            return;
        }
        setVisibility(View.INVISIBLE);
    }
}
