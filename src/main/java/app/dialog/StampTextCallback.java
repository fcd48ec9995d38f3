package app.dialog;

import app.callbacks.FontFormatCallback;
import com.jalratra.valnezo.customviews.StampLayout;

/**
 * Feeds the received value to the held StampLayout; the value must be a String or the cast throws.
 */
public final class StampTextCallback implements FontFormatCallback {
    public final StampLayout layout;

    public StampTextCallback(StampLayout layout) {
        this.layout = layout;
    }

    @Override
    public final Object onValue(Object value) {
        return StampLayout.applyLocationTextFrom(layout, (String) value);
    }
}
