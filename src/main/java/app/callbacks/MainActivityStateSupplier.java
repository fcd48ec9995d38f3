package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityStateSupplier implements Function0 {
    public final MainActivity activity;

    public MainActivityStateSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Each call re-queries inflateBinding; no result is cached in this object.
        return MainActivity.inflateBinding(this.activity);
    }
}
