/*
 * Each call to a returns StampEditFragment.createStampRepoOf for the fragment captured at
 * construction, so the value is built only when asked for.
 */
package app.valnezo.ui;

public final class ValueSupplier implements I5.a_2 {
    public final StampEditFragment settings;

    public ValueSupplier(StampEditFragment stampEditFragment) {
        this.settings = stampEditFragment;
    }

    @Override // I5.a_2
    public final Object a() {
        return StampEditFragment.createStampRepoOf(this.settings);
    }
}
