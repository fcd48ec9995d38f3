/*
 * A Function0 that builds a location tracker on demand through MainActivity.createLocationTracker.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityLocationTrackerSupplier implements Function0 {

    /**
     * Kept for every invoke; the supplier does no work until invoke is called.
     */
    public final MainActivity activity;

    public MainActivityLocationTrackerSupplier(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Queries the captured activity on every call; the result is not cached here.
     */
    @Override
    public final Object invoke() {
        return MainActivity.createLocationTracker(activity);
    }
}
