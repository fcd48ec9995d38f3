package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;
import com.jalratra.valnezo.activities.MainActivity.MainActivityBillingProvider;

import kotlin.jvm.functions.Function0;

public final class MainActivityLabelSupplier implements Function0 {
    public final MainActivity activity;

    public MainActivityLabelSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Routes through MainActivityBillingProvider, not MainActivity directly; the result is
        // recomputed on each invoke() call.
        return MainActivityBillingProvider.createBillingManager(this.activity);
    }
}
