/*
 * Casts the first argument to Integer and returns ShowStampStyleDialogCoroutine.invokeWithResId
 * for the captured fragment, passing the second argument through as it is.
 */
package app.valnezo.ui;

public final class StampRotationCallback implements I5.p_2 {
    public final StampEditFragment settings;

    public StampRotationCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // I5.p_2
    public final Object o(Object obj, Object obj2) {
        return StampEditFragment.ShowStampStyleDialogCoroutine.invokeWithResId(this.settings, (Integer) obj, obj2);
    }
}
