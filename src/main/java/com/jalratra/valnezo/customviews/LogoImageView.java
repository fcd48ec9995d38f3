/*
 * Shows an ImageStamp's scaled bitmap and reports back once the logo is displayed. A disabled
 * stamp only hides the view and does not invoke its callback; an enabled one sets the bitmap,
 * makes the view visible and posts a LogoDisplayRunnable to the view's queue. The deferred step
 * applies the stamp's transparency as alpha, measures the view and then invokes the callback.
 */
package com.jalratra.valnezo.customviews;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.dialog.LogoDisplayRunnable;

import app.util.StampPositioner;

import com.jalratra.valnezo.pojo.ImageStamp;

public final class LogoImageView extends AppCompatImageView {
    public LogoImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public LogoImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Kotlin default-argument bridge: bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0.
     */
    public LogoImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static void displayLogo(LogoImageView logoImageView, ImageStamp imageStamp, Function0 callback) {
        applyStampToView(logoImageView, imageStamp, callback);
    }

    private static final void applyStampToView(LogoImageView logoImageView, ImageStamp imageStamp, Function0 callback) {
        // Transparency is a percentage that percentToScale turns into the alpha value.
        logoImageView.setAlpha(StampPositioner.INSTANCE.percentToScale(imageStamp.getTransparency()));
        // Both measure specs are 0, meaning UNSPECIFIED, so the measured size follows the bitmap
        // before the callback runs.
        logoImageView.measure(0, 0);
        callback.invoke();
    }

    public final void applyStamp(ImageStamp imageStamp, Function0 onLogoDisplayed) {
        Intrinsics.checkNotNullParameter(imageStamp, "imageStamp");
        Intrinsics.checkNotNullParameter(onLogoDisplayed, "onLogoDisplayed");
        // Returns before touching the bitmap, so the previous image stays set but hidden and
        // onLogoDisplayed is not called.
        if (!imageStamp.isEnabled()) {
            setVisibility(View.INVISIBLE);
            return;
        }
        setImageBitmap(imageStamp.getScaledBitmap());
        setVisibility(View.VISIBLE);
        post(new LogoDisplayRunnable(this, imageStamp, onLogoDisplayed));
    }
}
