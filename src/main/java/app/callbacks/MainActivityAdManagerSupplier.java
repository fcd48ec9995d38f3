/*
 * A Kotlin Function0 that builds an ad manager on demand by calling MainActivity.createAdManager
 * for the bound activity.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityAdManagerSupplier implements Function0 {
    /**
     * Because Function0 is raw here, invoke returns Object and callers must cast the result.
     */
    public final MainActivity activity;

    public MainActivityAdManagerSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Evaluated on each call to invoke(); the returned object is not stored here.
        return MainActivity.createAdManager(this.activity);
    }
}
