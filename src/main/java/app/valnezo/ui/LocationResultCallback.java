package app.valnezo.ui;

/**
 * Unboxes its argument as Boolean, so null throws; forwards to handleLocationSettingResult.
 */
public final class LocationResultCallback implements kotlin.jvm.functions.Function1 {
    public final StampSettingsFragment fragment;

    public LocationResultCallback(StampSettingsFragment stampSettingsFragment) {
        this.fragment = stampSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return StampSettingsFragment.handleLocationSettingResult(this.fragment, ((Boolean) obj).booleanValue());
    }
}
