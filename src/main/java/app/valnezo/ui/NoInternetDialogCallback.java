/*
 * Binds StampSettingsFragment.onNoInternetDialogConfirmed to one fragment as a Kotlin one-argument
 * function that takes the dialog's Boolean result.
 */
package app.valnezo.ui;

/**
 * Unboxes its argument as Boolean, so null throws; forwards to onNoInternetDialogConfirmed.
 */
public final class NoInternetDialogCallback implements kotlin.jvm.functions.Function1 {
    public final StampSettingsFragment fragment;

    public NoInternetDialogCallback(StampSettingsFragment stampSettingsFragment) {
        this.fragment = stampSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return StampSettingsFragment.onNoInternetDialogConfirmed(this.fragment, ((Boolean) obj).booleanValue());
    }
}
