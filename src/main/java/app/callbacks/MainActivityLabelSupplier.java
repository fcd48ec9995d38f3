package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;
import com.jalratra.valnezo.activities.MainActivity.MainActivityLabelProvider;

import I5.a_2;

public final class MainActivityLabelSupplier implements a_2 {
    public final MainActivity activity;

    public MainActivityLabelSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        // Routes through MainActivityLabelProvider, not MainActivity directly; the result is
        // recomputed on each a() call.
        return MainActivityLabelProvider.supplyLabel(this.activity);
    }
}
