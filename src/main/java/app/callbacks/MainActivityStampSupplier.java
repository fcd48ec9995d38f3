package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import I5.a_2;

public final class MainActivityStampSupplier implements a_2 {
    public final MainActivity activity;

    public MainActivityStampSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        // Result is whatever supplyStamp returns, exposed as Object through a().
        return MainActivity.supplyStamp(this.activity);
    }
}
