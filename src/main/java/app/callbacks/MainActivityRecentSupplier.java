package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import I5.a_2;

public final class MainActivityRecentSupplier implements a_2 {
    public final MainActivity activity;

    public MainActivityRecentSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        // Evaluated on each call to a(); the returned object is not stored here.
        return MainActivity.supplyRecent(this.activity);
    }
}
