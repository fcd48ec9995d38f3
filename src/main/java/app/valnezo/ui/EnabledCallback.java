/*
 * Unboxes the argument to a boolean and returns StampEditFragment.finishToMain's result for the
 * captured fragment; a non-Boolean argument throws ClassCastException.
 */
package app.valnezo.ui;

public final class EnabledCallback implements I5.l_2 {
    public final StampEditFragment settings;

    public EnabledCallback(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // I5.l_2
    public final Object i(Object obj) {
        return StampEditFragment.finishToMain(this.settings, ((Boolean) obj).booleanValue());
    }
}
