package app.valnezo.ui;

/**
 * Unboxes its argument as Boolean, so null throws; forwards to handleLocationSettingResult.
 */
public final class LocationResultCallback implements I5.l_2 {
    public final StampSettingsFragment fragment;

    public LocationResultCallback(StampSettingsFragment stampSettingsFragment) {
        this.fragment = stampSettingsFragment;
    }

    @Override // I5.l_2
    public final Object i(Object obj) {
        return StampSettingsFragment.handleLocationSettingResult(this.fragment, ((Boolean) obj).booleanValue());
    }
}
