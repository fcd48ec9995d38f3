package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import I5.a_2;

public final class MainActivityStateSupplier implements a_2 {
    public final MainActivity activity;

    public MainActivityStateSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        // Each call re-queries supplyState; no result is cached in this object.
        return MainActivity.supplyState(this.activity);
    }
}
