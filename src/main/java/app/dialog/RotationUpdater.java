/*
 * A Runnable that applies a compass rotation to a DrawStampLayout through
 * DrawStampLayout.setCompassRotationOnUi.
 */
package app.dialog;

import com.jalratra.valnezo.customviews.DrawStampLayout;

public final class RotationUpdater implements Runnable {
    private final DrawStampLayout layout;
    /**
     * Captured at construction; a value such as 90f is applied as is when the runnable runs.
     */
    private final float rotation;

    public RotationUpdater(DrawStampLayout layout, float rotation) {
        this.layout = layout;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        DrawStampLayout.setCompassRotationOnUi(layout, rotation);
    }
}
