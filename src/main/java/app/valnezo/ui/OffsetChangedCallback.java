/*
 * Casts the first argument to Integer and returns StampEditFragment.applyCameraOptionOf for the
 * stored fragment, with the second argument passed through.
 */
package app.valnezo.ui;

public final class OffsetChangedCallback implements I5.p_2 {
    public final StampEditFragment settings;

    public OffsetChangedCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // I5.p_2
    public final Object o(Object obj, Object obj2) {
        return StampEditFragment.applyCameraOptionOf(this.settings, (Integer) obj, obj2);
    }
}
