/*
 * A Runnable that, when run, sets a DrawStampLayout's time stamp text to a string captured at
 * construction.
 */
package app.dialog;

import com.jalratra.valnezo.customviews.DrawStampLayout;

public final class TimeStampTextUpdater implements Runnable {
    private final DrawStampLayout layout;
    /**
     * Captured when the runnable is built, so a later run shows this value even if newer text
     * exists.
     */
    private final String text;

    public TimeStampTextUpdater(DrawStampLayout layout, String text) {
        this.layout = layout;
        this.text = text;
    }

    @Override
    public void run() {
        DrawStampLayout.setTimeStampTextOnUi(layout, text);
    }
}
