/*
 * Casts the first argument to Integer and returns ShowStampTextDialogCoroutine.invokeWithResId for
 * the stored fragment, passing the second argument through unchanged.
 */
package app.valnezo.ui;

public final class StampSizeCallback implements I5.p_2 {
    public final StampEditFragment settings;

    public StampSizeCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // I5.p_2
    public final Object o(Object obj, Object obj2) {
        return StampEditFragment.ShowStampTextDialogCoroutine.invokeWithResId(this.settings, (Integer) obj, obj2);
    }
}
