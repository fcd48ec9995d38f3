package app.callbacks;

import functions.ClickAction;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityListSupplier2 implements ClickAction {

    public final MainActivity activity;

    public MainActivityListSupplier2(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Queries the captured activity on every call; the result is not cached here.
     */
    @Override
    public final Object invoke() {
        return MainActivity.provideForActivity(activity);
    }
}
