package app.callbacks;

import functions.ClickAction;

import com.jalratra.valnezo.activities.MainActivity;

/**
 * Stateless; every call goes to the static default provider.
 */
public final class MainActivitySupplier implements ClickAction {

    @Override
    public final Object invoke() {
        return MainActivity.provideDefault();
    }
}
