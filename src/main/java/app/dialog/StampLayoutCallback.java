/*
 * A Function0 that stores everything DrawStampLayout.onAllStampsAdded needs and passes it through
 * in one call when invoked.
 */
package app.dialog;

import com.jalratra.valnezo.customviews.DrawStampLayout;
import com.jalratra.valnezo.pojo.BaseStamp;
import com.jalratra.valnezo.pojo.Dimension;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once every stamp view has reported: lays the stamps out, then calls back.
 */
public final class StampLayoutCallback implements Function0<Unit> {
    private final DrawStampLayout layout;
    private final List<? extends BaseStamp> stamps;
    /**
     * The preview size and orientation are fixed when the callback is built; a change made later
     * is not seen when it runs.
     */
    private final Dimension previewDimension;
    private final int orientation;
    /**
     * Handed on to onAllStampsAdded rather than called here; this class never invokes it itself.
     */
    private final Function0 onAllStampAdded;

    public StampLayoutCallback(DrawStampLayout layout, List<? extends BaseStamp> stamps, Dimension previewDimension, int orientation, Function0 onAllStampAdded) {
        this.layout = layout;
        this.stamps = stamps;
        this.previewDimension = previewDimension;
        this.orientation = orientation;
        this.onAllStampAdded = onAllStampAdded;
    }

    @Override
    public Unit invoke() {
        return DrawStampLayout.onAllStampsAdded(layout, stamps, previewDimension, orientation, onAllStampAdded);
    }
}
