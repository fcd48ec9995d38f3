package app.valnezo.ui;

/**
 * Each call to a returns the result of StampEditFragment.createSettingsRepo, with no fragment
 * instance involved.
 */
public final class DefaultValueSupplier implements I5.a_2 {
    @Override // I5.a_2
    public final Object a() {
        return StampEditFragment.createSettingsRepo();
    }
}
