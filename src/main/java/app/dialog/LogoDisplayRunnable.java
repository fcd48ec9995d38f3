/*
 * A Runnable holding a logo view, its ImageStamp and a completion callback, and passing all three
 * to LogoImageView.displayLogo when it runs.
 */
package app.dialog;

import com.jalratra.valnezo.customviews.LogoImageView;
import com.jalratra.valnezo.pojo.ImageStamp;

import kotlin.jvm.functions.Function0;

/**
 * Posted by LogoImageView.applyStamp: finishes showing the logo on the UI thread.
 */
public final class LogoDisplayRunnable implements Runnable {
    private final LogoImageView view;
    private final ImageStamp stamp;
    /**
     * Forwarded untouched; whether and when it is called is decided inside displayLogo.
     */
    private final Function0 onLogoDisplayed;

    public LogoDisplayRunnable(LogoImageView view, ImageStamp stamp, Function0 onLogoDisplayed) {
        this.view = view;
        this.stamp = stamp;
        this.onLogoDisplayed = onLogoDisplayed;
    }

    @Override
    public void run() {
        LogoImageView.displayLogo(view, stamp, onLogoDisplayed);
    }
}
