/*
 * A Function0 that yields MainActivity.createPreferences(). Because that call needs no activity,
 * the class has no constructor arguments.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

import com.jalratra.valnezo.activities.MainActivity;

/**
 * Stateless; every call goes to the static default provider.
 */
public final class MainActivityPreferencesSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return MainActivity.createPreferences();
    }
}
