/*
 * Casts the first argument to Integer and returns ShowStampOptionsCoroutine.invokeWithResId for
 * the captured fragment, with the second argument passed along unchanged.
 */
package app.valnezo.ui;

public final class StampPositionCallback implements I5.p_2 {
    public final StampEditFragment settings;

    public StampPositionCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // I5.p_2
    public final Object o(Object obj, Object obj2) {
        return StampEditFragment.ShowStampOptionsCoroutine.invokeWithResId(this.settings, (Integer) obj, obj2);
    }
}
