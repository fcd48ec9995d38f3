/*
 * Packs a view, its stamp and a completion callback into a Runnable, so the static
 * VerticalTextView.applyStampAppearance can run later from a queue.
 */
package dialog;

import com.jalratra.valnezo.customviews.VerticalTextView;
import com.jalratra.valnezo.pojo.Stamp;

import kotlin.jvm.functions.Function0;

/**
 * Posted by VerticalTextView: applies alpha and shadow, measures, then calls back.
 */
public final class StampAppearanceRunnable implements Runnable {
    private final VerticalTextView view;
    private final Stamp stamp;
    private final Function0 onTextDisplayed;

    public StampAppearanceRunnable(VerticalTextView view, Stamp stamp, Function0 onTextDisplayed) {
        this.view = view;
        this.stamp = stamp;
        this.onTextDisplayed = onTextDisplayed;
    }

    @Override
    public void run() {
        // All the work happens in applyStampAppearance; this class only holds its three arguments
        // until run is called.
        VerticalTextView.applyStampAppearance(view, stamp, onTextDisplayed);
    }
}
