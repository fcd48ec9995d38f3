/*
 * Casts the first argument to Integer and returns StampEditFragment.applyTextValueOf for the
 * captured fragment, passing the second argument through unchanged.
 */
package app.valnezo.ui;

public final class IndexChangedCallback implements I5.p_2 {
    public final StampEditFragment settings;

    public IndexChangedCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // I5.p_2
    public final Object o(Object obj, Object obj2) {
        return StampEditFragment.applyTextValueOf(this.settings, (Integer) obj, obj2);
    }
}
