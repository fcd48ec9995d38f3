package app.callbacks;

import kotlin.jvm.functions.Function0;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityListSupplier2 implements Function0 {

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
