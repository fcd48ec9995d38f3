/*
 * A Runnable that, when run, sets a DrawStampLayout's location stamp text to a string captured at
 * construction.
 */
package app.dialog;

import com.jalratra.valnezo.customviews.DrawStampLayout;

public final class LocationTextUpdater implements Runnable {
    private final DrawStampLayout layout;
    /**
     * Captured when the runnable is built, so a later run shows this value even if newer text
     * exists.
     */
    private final String text;

    public LocationTextUpdater(DrawStampLayout layout, String text) {
        this.layout = layout;
        this.text = text;
    }

    @Override
    public void run() {
        DrawStampLayout.setLocationStampTextOnUi(layout, text);
    }
}
