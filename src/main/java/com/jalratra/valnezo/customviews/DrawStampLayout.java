/*
 * Lazily inflates LogoTextBinding into this RelativeLayout and maps numeric stamp types onto its
 * six views: 1 is textFour, 2 is textThree, 3 is textTwo, 5 is textOne, 4 is logoSecondary and 6
 * is logoPrimary. addStampsToLayout hides every view, sorts and filters the enabled stamps, and
 * hands each one to its view with a callback that shares one counter. It also passes a
 * StampLayoutCallback built from the original list, the preview dimension and the orientation.
 * layoutStamps places views through StampPositioner, and StampTouchListener lets the user drag,
 * select, click and double-tap them. Text and compass rotation updates are posted to the UI
 * thread, and selectedStampType, rotation and previewOrientation are shared between these paths.
 */
package com.jalratra.valnezo.customviews;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.binding.LogoTextBinding;
import app.dialog.BindingInitializer;
import app.dialog.LocationTextUpdater;
import app.dialog.RotationUpdater;
import app.dialog.StampAddedCallback;
import app.dialog.StampLayoutCallback;
import app.dialog.TimeStampTextUpdater;
import app.util.BitmapUtils;
import app.util.MediaSaver;
import app.util.StampPositioner;

import com.jalratra.valnezo.R;
import com.jalratra.valnezo.pojo.BaseStamp;
import com.jalratra.valnezo.pojo.Dimension;
import com.jalratra.valnezo.pojo.ImageStamp;
import com.jalratra.valnezo.pojo.Stamp;
import com.jalratra.valnezo.pojo.StampPosition;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DrawStampLayout extends RelativeLayout {
    /**
     * Receives the stamp type of a double-tapped view (1, 2, 3, 4 or 6) from StampTouchListener;
     * stays null until setOnDoubleTapListener is called, and a null listener is skipped.
     */
    private Function1 doubleTapListener;
    /**
     * Kotlin Lazy, so the binding is inflated on the first getBinding call rather than during
     * construction; every view access in this class goes through it.
     */
    private final Lazy binding$delegate;
    /**
     * Degrees added to the compass bitmap's rotation in getCompassStampImage; it starts at 0.
     */
    private int compassOrientation;
    /**
     * Last compass rotation stored by setRotationOnUi, reused by both the on-screen logo and the
     * exported compass bitmap.
     */
    private float rotation;
    /**
     * Called with a StampPosition when a drag ends on ACTION_UP; null until
     * setPositionUpdateListener, which also installs the touch listeners.
     */
    private Function1 positionUpdateListener;
    /**
     * Called with every position that layoutStamps computes, just before the matching view is
     * moved.
     */
    private Function1 stampPositionXYUpdateListener;
    /**
     * Starts at 1 (textFour) and changes through setSelectedStampType or through ACTION_DOWN on
     * any stamp view.
     */
    private Integer selectedStampType = 1;
    /**
     * Stored by layoutStamps and added to the negated compass rotation for logoPrimary, so a later
     * layout changes how later rotations are shown.
     */
    private int previewOrientation;

    /**
     * Passes defaultsMask 4, so the bridge constructor replaces defStyleAttr with 0 and keeps
     * attributeSet.
     */
    public DrawStampLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public DrawStampLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding$delegate = LazyKt.lazy(new BindingInitializer(context, this));
    }

    /**
     * Kotlin default-argument bridge: bit 2 of defaultsMask replaces attributeSet with null and
     * bit 4 replaces defStyleAttr with 0; for example mask 4 yields (context, attributeSet, 0).
     */
    public DrawStampLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Public static bridges such as this one and the next five expose private helpers to code
     * outside the class; each only delegates.
     */
    public static void setTimeStampTextOnUi(final DrawStampLayout drawStampLayout, final String text) {
        applyTimeStampText(drawStampLayout, text);
    }

    /**
     * Lays the stamps out first and only then runs the callback, so the callback sees views
     * already moved.
     */
    public static Unit onAllStampsAdded(DrawStampLayout drawStampLayout, List<? extends BaseStamp> list, Dimension dimension, int orientation, Function0 callback) {
        return addStampsNow(drawStampLayout, list, dimension, orientation, callback);
    }

    public static Unit onStampAdded(IntRef intRef, List<? extends BaseStamp> list, Function0 callback) {
        return incrementAddedCount(intRef, list, callback);
    }

    public static LogoTextBinding createBinding(Context context, DrawStampLayout drawStampLayout) {
        return inflateBinding(context, drawStampLayout);
    }

    public static void setLocationStampTextOnUi(DrawStampLayout drawStampLayout, String text) {
        setLocationTextOnUi(drawStampLayout, text);
    }

    public static void setCompassRotationOnUi(DrawStampLayout drawStampLayout, float rotation) {
        setRotationOnUi(drawStampLayout, rotation);
    }

    /**
     * Read by the gesture detector inside StampTouchListener, which checks for null before
     * invoking.
     */
    public static final Function1 doubleTapListenerOf(DrawStampLayout drawStampLayout) {
        return drawStampLayout.doubleTapListener;
    }

    public static final Function1 positionUpdateListenerOf(DrawStampLayout drawStampLayout) {
        return drawStampLayout.positionUpdateListener;
    }

    private final LogoTextBinding getBinding() {
        return (LogoTextBinding) this.binding$delegate.getValue();
    }

    // Shows every stamp and fires the callback once all of them report being added
    private final void addStampsToViews(List<? extends BaseStamp> list, final Function0 onAllStampAdded) {
        // A single counter starting at 0, shared by every StampAddedCallback created in the loop;
        // with an empty list no callback is created, so onAllStampAdded is not run from here.
        final IntRef intRef = new IntRef();
        for (BaseStamp baseStamp : list) {
            addStampToView(baseStamp, new StampAddedCallback(intRef, list, onAllStampAdded));
        }
    }

    /**
     * Fires exactly when the count reaches the list size: with three stamps, calls one and two
     * only increment and call three invokes the callback; later calls pass the size and fire
     * nothing. Every listed stamp must reach a view through addStampToView, or the count never
     * gets there.
     */
    private static final Unit incrementAddedCount(IntRef intRef, List<? extends BaseStamp> list, Function0 callback) {
        intRef.element++;
        if (intRef.element == list.size()) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Routes Stamp types 1, 2, 3 and 5 to text views and ImageStamp types 4 and 6 to logos; any
     * other combination returns without passing onStampAdded on.
     */
    private final void addStampToView(BaseStamp baseStamp, final Function0 onStampAdded) {
        if (baseStamp instanceof Stamp) {
            Stamp stamp = (Stamp) baseStamp;
            int stampType = stamp.getStampType();
            if (stampType == 1) {
                getBinding().textFour.showStamp(stamp, onStampAdded);
                return;
            } else if (stampType == 2) {
                getBinding().textThree.showStamp(stamp, onStampAdded);
                return;
            } else if (stampType == 3) {
                getBinding().textTwo.showStamp(stamp, onStampAdded);
                return;
            } else if (stampType != 5) {
                return;
            } else {
                getBinding().textOne.showStamp(stamp, onStampAdded);
                return;
            }
        }
        if (baseStamp instanceof ImageStamp) {
            ImageStamp imageStamp = (ImageStamp) baseStamp;
            if (imageStamp.getStampType() == 4) {
                getBinding().logoSecondary.applyStamp(imageStamp, onStampAdded);
            } else if (imageStamp.getStampType() == 6) {
                getBinding().logoPrimary.applyStamp(imageStamp, onStampAdded);
            }
        }
    }

    /**
     * Kotlin default-argument bridge: bit 8 of defaultsMask replaces orientation with 0; the other
     * arguments pass through and obj is not used.
     */
    public static void addStampsWithDefaults(DrawStampLayout drawStampLayout, List<? extends BaseStamp> list, boolean hideAfterAdding, Dimension dimension, int orientation, Function0 callback, int defaultsMask, Object obj) {
        drawStampLayout.addStampsToLayout(list, hideAfterAdding, dimension, (defaultsMask & 8) != 0 ? 0 : orientation, callback);
    }

    private static final Unit addStampsNow(DrawStampLayout drawStampLayout, List<? extends BaseStamp> list, Dimension dimension, int orientation, Function0 callback) {
        drawStampLayout.layoutStamps(list, dimension, orientation);
        callback.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Inflates with this layout as the parent; the not-null check throws if inflate returns null.
     */
    private static final LogoTextBinding inflateBinding(Context context, DrawStampLayout drawStampLayout) {
        LogoTextBinding inflate = LogoTextBinding.inflate(LayoutInflater.from(context), drawStampLayout);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Returns the current width and height of the view that shows the given type, or (0, 0) for
     * any other type; a view that has not been laid out yet reports 0 for both.
     */
    private final Pair stampSize(BaseStamp baseStamp) {
        switch (baseStamp.getStampType()) {
            case 1:
                return new Pair(Integer.valueOf(getBinding().textFour.getWidth()), Integer.valueOf(getBinding().textFour.getHeight()));
            case 2:
                return new Pair(Integer.valueOf(getBinding().textThree.getWidth()), Integer.valueOf(getBinding().textThree.getHeight()));
            case 3:
                return new Pair(Integer.valueOf(getBinding().textTwo.getWidth()), Integer.valueOf(getBinding().textTwo.getHeight()));
            case 4:
                return new Pair(Integer.valueOf(getBinding().logoSecondary.getWidth()), Integer.valueOf(getBinding().logoSecondary.getHeight()));
            case 5:
                return new Pair(Integer.valueOf(getBinding().textOne.getWidth()), Integer.valueOf(getBinding().textOne.getHeight()));
            case 6:
                return new Pair(Integer.valueOf(getBinding().logoPrimary.getWidth()), Integer.valueOf(getBinding().logoPrimary.getHeight()));
            default:
                return new Pair(0, 0);
        }
    }

    /**
     * Notifies stampPositionXYUpdateListener before moving the view, so it is called even for a
     * type with no view, in which case nothing moves.
     */
    private final void setXYPosition(StampPosition stampPosition) {
        Function1 listener = this.stampPositionXYUpdateListener;
        if (listener != null) {
            listener.invoke(stampPosition);
        }
        switch (stampPosition.getStampType()) {
            case 1:
                getBinding().textFour.setX(stampPosition.getXPosition());
                getBinding().textFour.setY(stampPosition.getYPosition());
                break;
            case 2:
                getBinding().textThree.setX(stampPosition.getXPosition());
                getBinding().textThree.setY(stampPosition.getYPosition());
                break;
            case 3:
                getBinding().textTwo.setX(stampPosition.getXPosition());
                getBinding().textTwo.setY(stampPosition.getYPosition());
                break;
            case 4:
                getBinding().logoSecondary.setX(stampPosition.getXPosition());
                getBinding().logoSecondary.setY(stampPosition.getYPosition());
                break;
            case 5:
                getBinding().textOne.setX(stampPosition.getXPosition());
                getBinding().textOne.setY(stampPosition.getYPosition());
                break;
            case 6:
                getBinding().logoPrimary.setX(stampPosition.getXPosition());
                getBinding().logoPrimary.setY(stampPosition.getYPosition());
                break;
        }
    }

    private final void hideStamps() {
        hideAllStamps();
    }

    /**
     * Counter-rotates the primary logo by the compass value and offsets it by previewOrientation:
     * rotation 30 with previewOrientation 90 gives setRotation(60).
     */
    private static final void setRotationOnUi(DrawStampLayout drawStampLayout, float rotation) {
        drawStampLayout.rotation = rotation;
        drawStampLayout.getBinding().logoPrimary.setRotation(-drawStampLayout.rotation + drawStampLayout.previewOrientation);
    }

    private static final void setLocationTextOnUi(DrawStampLayout drawStampLayout, String text) {
        drawStampLayout.getBinding().textTwo.setText(text);
    }

    private static final void applyTimeStampText(DrawStampLayout drawStampLayout, String text) {
        drawStampLayout.getBinding().textFour.setText(text);
    }

    public final int getCompassBitmapOrientation() {
        return this.compassOrientation;
    }

    /**
     * Decodes the compass drawable again on every call and rotates it by the truncated compass
     * rotation plus compassOrientation: rotation 45.7 becomes 45, and with compassOrientation 90
     * the bitmap turns by -45 + 90 = 45 degrees.
     */
    public final Bitmap getCompassStampImage() {
        Bitmap compassBitmap = MediaSaver.INSTANCE.decodeResourceSampled(getContext(), R.drawable.stamp_compass);
        return BitmapUtils.INSTANCE.rotateBitmapAroundCenter(compassBitmap, -((int) this.rotation) + getCompassBitmapOrientation());
    }

    public final String getLocationStampText() {
        return getBinding().textTwo.getText().toString();
    }

    public final Integer getSelectedStampType() {
        return this.selectedStampType;
    }

    public final String getSignatureStampText() {
        return getBinding().textThree.getText().toString();
    }

    public final String getTimeStampText() {
        return getBinding().textFour.getText().toString();
    }

    /**
     * Hides every view first, so a view not handed an enabled stamp in this call stays hidden.
     */
    public final void addStampsToLayout(List<? extends BaseStamp> stampList, boolean hideAfterAdding, final Dimension previewImageDimension, final int orientation, final Function0 onAllStampAdded) {
        Intrinsics.checkNotNullParameter(stampList, "stampList");
        Intrinsics.checkNotNullParameter(previewImageDimension, "previewImageDimension");
        Intrinsics.checkNotNullParameter(onAllStampAdded, "onAllStampAdded");
        hideStamps();
        // Sorting happens before filtering, so enabled stamps are handed to their views in
        // relative-position order.
        Iterable sortedStamps = CollectionsKt.sortedWith(stampList, new StampOrderComparator());
        ArrayList arrayList = new ArrayList();
        Iterator it = sortedStamps.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((BaseStamp) next).isEnabled()) {
                arrayList.add(next);
            }
        }
        List<? extends BaseStamp> list = arrayList;
        // The counting uses the filtered list, while StampLayoutCallback receives the original
        // stampList, including disabled stamps.
        addStampsToViews(list, new StampLayoutCallback(this, stampList, previewImageDimension, orientation, onAllStampAdded));
        // With hideAfterAdding set, every view is hidden again right after the stamps are handed to their views.
        if (hideAfterAdding) {
            hideAllStamps();
        }
    }

    /**
     * INVISIBLE keeps each view in layout with its size, so stampSize can still read its width and
     * height.
     */
    public final void hideAllStamps() {
        getBinding().textFour.setVisibility(View.INVISIBLE);
        getBinding().textThree.setVisibility(View.INVISIBLE);
        getBinding().textTwo.setVisibility(View.INVISIBLE);
        getBinding().textOne.setVisibility(View.INVISIBLE);
        getBinding().logoSecondary.setVisibility(View.INVISIBLE);
        getBinding().logoPrimary.setVisibility(View.INVISIBLE);
    }

    public final void setCompassBitmapOrientation(int compassBitmapOrientation) {
        this.compassOrientation = compassBitmapOrientation;
    }

    /**
     * Once setPositionUpdateListener has installed the touch listeners, this listener runs only
     * through performClick on a single tap, because onTouch consumes every event.
     */
    public final void setLocationStampClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        getBinding().textTwo.setOnClickListener(onClickListener);
    }

    public final void setLocationStampText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Posted to textTwo so the text change runs on that view's UI thread, whichever thread
        // calls this.
        getBinding().textTwo.post(new LocationTextUpdater(this, text));
    }

    public final void setLogoClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        getBinding().logoSecondary.setOnClickListener(onClickListener);
    }

    /**
     * Takes effect only after setPositionUpdateListener has installed the touch listeners that
     * detect double taps.
     */
    public final void setOnDoubleTapListener(Function1 onDoubleTapListener) {
        Intrinsics.checkNotNullParameter(onDoubleTapListener, "onDoubleTapListener");
        this.doubleTapListener = onDoubleTapListener;
    }

    /**
     * Each view gets its own StampTouchListener because the listener keeps drag offsets and the
     * touched view per instance.
     */
    public final void setPositionUpdateListener(Function1 onPositionUpdate) {
        Intrinsics.checkNotNullParameter(onPositionUpdate, "onPositionUpdate");
        this.positionUpdateListener = onPositionUpdate;
        getBinding().textFour.setOnTouchListener(new StampTouchListener());
        getBinding().textTwo.setOnTouchListener(new StampTouchListener());
        getBinding().textOne.setOnTouchListener(new StampTouchListener());
        getBinding().textThree.setOnTouchListener(new StampTouchListener());
        getBinding().logoSecondary.setOnTouchListener(new StampTouchListener());
        getBinding().logoPrimary.setOnTouchListener(new StampTouchListener());
    }

    /**
     * Clears the highlight on all four text views, then highlights the one for the new type; types
     * 4 and 6 leave every view unhighlighted, since the logos never get a background.
     */
    public final void setSelectedStampType(int stampType) {
        this.selectedStampType = Integer.valueOf(stampType);
        getBinding().textFour.setBackgroundResource(0);
        getBinding().textTwo.setBackgroundResource(0);
        getBinding().textOne.setBackgroundResource(0);
        getBinding().textThree.setBackgroundResource(0);
        Integer selectedStampType = this.selectedStampType;
        if (selectedStampType != null && selectedStampType.intValue() == 1) {
            getBinding().textFour.setBackgroundResource(R.drawable.stamp);
        } else if (selectedStampType != null && selectedStampType.intValue() == 2) {
            getBinding().textThree.setBackgroundResource(R.drawable.stamp);
        } else if (selectedStampType != null && selectedStampType.intValue() == 3) {
            getBinding().textTwo.setBackgroundResource(R.drawable.stamp);
        } else if (selectedStampType != null && selectedStampType.intValue() == 5) {
            getBinding().textOne.setBackgroundResource(R.drawable.stamp);
        }
    }

    public final void setSignatureStampClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        getBinding().textThree.setOnClickListener(onClickListener);
    }

    public final void setStampPositionXYUpdateListener(Function1 onStampPositionXYUpdated) {
        Intrinsics.checkNotNullParameter(onStampPositionXYUpdated, "onStampPositionXYUpdated");
        this.stampPositionXYUpdateListener = onStampPositionXYUpdated;
    }

    public final void setTimeStampClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        getBinding().textFour.setOnClickListener(onClickListener);
    }

    public final void setTimeStampText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        getBinding().textFour.post(new TimeStampTextUpdater(this, text));
    }

    /**
     * Posts through a main-looper Handler, so it can be called from any thread.
     */
    public final void postRotation(float rotation) {
        new Handler(Looper.getMainLooper()).post(new RotationUpdater(this, rotation));
    }

    public final void showAllStamps() {
        getBinding().textFour.setVisibility(View.VISIBLE);
        getBinding().textThree.setVisibility(View.VISIBLE);
        getBinding().textTwo.setVisibility(View.VISIBLE);
        getBinding().textOne.setVisibility(View.VISIBLE);
        getBinding().logoSecondary.setVisibility(View.VISIBLE);
        getBinding().logoPrimary.setVisibility(View.VISIBLE);
    }

    /**
     * A null list places nothing, but previewOrientation is still updated. slotDimensions is
     * created fresh on each call and shared by every StampPositioner call in the loop, so data
     * recorded for one stamp is seen by the stamps that follow it in sorted order.
     */
    public final void layoutStamps(List<? extends BaseStamp> stamps, Dimension previewImageDimension, int orientation) {
        List<? extends BaseStamp> enabledStamps;
        List<? extends BaseStamp> sortedStamps;
        Intrinsics.checkNotNullParameter(previewImageDimension, "previewImageDimension");
        this.previewOrientation = orientation;
        HashMap slotDimensions = new HashMap();
        if (stamps != null) {
            sortedStamps = CollectionsKt.sortedWith(stamps, new StampOrderComparatorAlt());
        } else {
            sortedStamps = null;
        }
        if (sortedStamps != null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = sortedStamps.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((BaseStamp) next).isEnabled()) {
                    arrayList.add(next);
                }
            }
            enabledStamps = arrayList;
        } else {
            enabledStamps = null;
        }
        if (enabledStamps != null) {
            for (BaseStamp baseStamp : enabledStamps) {
                Pair size = stampSize(baseStamp);
                int width = ((Number) size.getFirst()).intValue();
                int height = ((Number) size.getSecond()).intValue();
                float relativeSpacingX = baseStamp.getRelativeSpacingX();
                float relativeSpacingY = baseStamp.getRelativeSpacingY();
                // Manually spaced stamps, and those with position 7, are placed against the full
                // preview dimension and do not record anything in slotDimensions.
                if (baseStamp.isManualSpacing() || baseStamp.getPositionInStringArray() == 7) {
                    StampPositioner stampPositioner = StampPositioner.INSTANCE;
                    setXYPosition(StampPositioner.computeStampPositionWithDefaults(stampPositioner, null, baseStamp, previewImageDimension, width, height, relativeSpacingX, relativeSpacingY, 0, 0.0f, previewImageDimension, 257, null));
                } else {
                    StampPositioner stampPositioner = StampPositioner.INSTANCE;
                    StampPosition position = StampPositioner.computeStampPositionWithDefaults(stampPositioner, null, baseStamp, stampPositioner.getOrCreateDimension(baseStamp.getPositionInStringArray(), slotDimensions, previewImageDimension), width, height, relativeSpacingX, relativeSpacingY, 0, 0.0f, previewImageDimension, 257, null);
                    setXYPosition(position);
                    // Only a vertical Stamp records its slot through
                    // applyVerticalDimensionWithDefaults; ImageStamps and horizontal stamps use
                    // the horizontal variant.
                    if ((baseStamp instanceof Stamp) && ((Stamp) baseStamp).isVertical()) {
                        StampPositioner.applyVerticalDimensionWithDefaults(stampPositioner, null, baseStamp, position, slotDimensions, previewImageDimension, 1.0f, 0, 1, null);
                    } else {
                        StampPositioner.applyHorizontalDimensionWithDefaults(stampPositioner, null, baseStamp, position, slotDimensions, previewImageDimension, 1.0f, 0, 1, null);
                    }
                }
            }
        }
    }

    /**
     * Combines a GestureDetector for taps with manual dragging; it selects the touched stamp on
     * press, moves it while the pointer moves, and reports its final position on release.
     */
    private final class StampTouchListener implements View.OnTouchListener {
        /**
         * Receives every event from onTouch; a single tap is turned into performClick on the
         * touched view, and a double tap into doubleTapListener with that view's stamp type.
         */
        private final GestureDetector gestureDetector = new GestureDetector(DrawStampLayout.this.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
            public boolean onDoubleTap(MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                View touchedView = StampTouchListener.this.getTouchedView();
                Integer viewId = touchedView != null ? Integer.valueOf(touchedView.getId()) : null;
                if (viewId != null && viewId.intValue() == R.id.textFour) {
                    Function1 listener = DrawStampLayout.doubleTapListenerOf(DrawStampLayout.this);
                    if (listener != null) {
                        listener.invoke(1);
                    }
                } else if (viewId != null && viewId.intValue() == R.id.textThree) {
                    Function1 listener = DrawStampLayout.doubleTapListenerOf(DrawStampLayout.this);
                    if (listener != null) {
                        listener.invoke(2);
                    }
                } else if (viewId != null && viewId.intValue() == R.id.textTwo) {
                    Function1 listener = DrawStampLayout.doubleTapListenerOf(DrawStampLayout.this);
                    if (listener != null) {
                        listener.invoke(3);
                    }
                } else if (viewId != null && viewId.intValue() == R.id.logoSecondary) {
                    Function1 listener = DrawStampLayout.doubleTapListenerOf(DrawStampLayout.this);
                    if (listener != null) {
                        listener.invoke(4);
                    }
                } else if (viewId != null && viewId.intValue() == R.id.logoPrimary) {
                    Function1 listener = DrawStampLayout.doubleTapListenerOf(DrawStampLayout.this);
                    if (listener != null) {
                        listener.invoke(6);
                    }
                }
                return super.onDoubleTap(e);
            }

            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
            public boolean onSingleTapUp(MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                View touchedView = StampTouchListener.this.getTouchedView();
                if (touchedView != null) {
                    touchedView.performClick();
                }
                return super.onSingleTapUp(e);
            }
        });
        /**
         * Difference between the view's position and the raw pointer at ACTION_DOWN: a view at x
         * 100 pressed at raw x 250 gives -150, so a move to raw x 300 places it at 150 and the
         * grab point stays under the finger.
         */
        private float dragOffsetX;
        private float dragOffsetY;
        /**
         * Stored by onTouch before the detector runs, because the gesture callbacks read it to
         * learn which view was tapped.
         */
        private View touchedView;

        public StampTouchListener() {
        }

        public final View getTouchedView() {
            return this.touchedView;
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent event) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(event, "event");
            this.touchedView = view;
            this.gestureDetector.onTouchEvent(event);
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_MOVE) {
                // A zero-duration animation moves the view at once; raw screen coordinates are
                // used, and the stored offset absorbs the parent's screen position as long as that
                // position does not change during the drag.
                view.animate().x(rawX + this.dragOffsetX).y(rawY + this.dragOffsetY).setDuration(0L).start();
            } else if (action == MotionEvent.ACTION_DOWN) {
                // Clears the text views' highlights; logos are never given a background, so only a
                // text view is highlighted after a press.
                DrawStampLayout.this.getBinding().textFour.setBackgroundResource(0);
                DrawStampLayout.this.getBinding().textTwo.setBackgroundResource(0);
                DrawStampLayout.this.getBinding().textOne.setBackgroundResource(0);
                DrawStampLayout.this.getBinding().textThree.setBackgroundResource(0);
                if (view.getId() != R.id.logoSecondary && view.getId() != R.id.logoPrimary) {
                    view.setBackgroundResource(R.drawable.stamp);
                }
                int id = view.getId();
                if (id == DrawStampLayout.this.getBinding().textFour.getId()) {
                    DrawStampLayout.this.selectedStampType = 1;
                } else if (id == DrawStampLayout.this.getBinding().textThree.getId()) {
                    DrawStampLayout.this.selectedStampType = 2;
                } else if (id == DrawStampLayout.this.getBinding().textTwo.getId()) {
                    DrawStampLayout.this.selectedStampType = 3;
                } else if (id == DrawStampLayout.this.getBinding().textOne.getId()) {
                    DrawStampLayout.this.selectedStampType = 5;
                } else if (id == DrawStampLayout.this.getBinding().logoSecondary.getId()) {
                    DrawStampLayout.this.selectedStampType = 4;
                } else if (id == DrawStampLayout.this.getBinding().logoPrimary.getId()) {
                    DrawStampLayout.this.selectedStampType = 6;
                }
                this.dragOffsetX = view.getX() - rawX;
                this.dragOffsetY = view.getY() - rawY;
            } else if (action == MotionEvent.ACTION_UP) {
                int releasedId = view.getId();
                Integer stampType;
                if (releasedId == DrawStampLayout.this.getBinding().textFour.getId()) {
                    stampType = 1;
                } else if (releasedId == DrawStampLayout.this.getBinding().textThree.getId()) {
                    stampType = 2;
                } else if (releasedId == DrawStampLayout.this.getBinding().textTwo.getId()) {
                    stampType = 3;
                } else if (releasedId == DrawStampLayout.this.getBinding().textOne.getId()) {
                    stampType = 5;
                } else if (releasedId == DrawStampLayout.this.getBinding().logoSecondary.getId()) {
                    stampType = 4;
                } else if (releasedId == DrawStampLayout.this.getBinding().logoPrimary.getId()) {
                    stampType = 6;
                } else {
                    stampType = null;
                }
                if (stampType != null) {
                    StampPosition stampPosition = new StampPosition(stampType.intValue(), view.getX(), view.getY(), view.getWidth(), view.getHeight());
                    Function1 listener = DrawStampLayout.positionUpdateListenerOf(DrawStampLayout.this);
                    if (listener != null) {
                        listener.invoke(stampPosition);
                    }
                }
            }
            // Returning true consumes every event, so the view's own click handling never runs;
            // clicks reach the listeners only through performClick in onSingleTapUp.
            return true;
        }
    }
}
