/*
 * A Function0 whose every invoke calls DrawStampLayout.onStampAdded with a shared counter, the
 * stamp list and a final callback.
 */
package app.dialog;

import com.jalratra.valnezo.customviews.DrawStampLayout;
import com.jalratra.valnezo.pojo.BaseStamp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Called by each stamp view once its stamp is shown.
 */
public final class StampAddedCallback implements Function0<Unit> {
    /**
     * A Ref.IntRef is a mutable int box. Every callback built with the same instance passes that
     * one box, so they all see and change a single count.
     */
    private final Ref.IntRef counter;
    private final List<? extends BaseStamp> stamps;
    private final Function0 onAllAdded;

    public StampAddedCallback(Ref.IntRef counter, List<? extends BaseStamp> stamps, Function0 onAllAdded) {
        this.counter = counter;
        this.stamps = stamps;
        this.onAllAdded = onAllAdded;
    }

    @Override
    public Unit invoke() {
        return DrawStampLayout.onStampAdded(counter, stamps, onAllAdded);
    }
}
