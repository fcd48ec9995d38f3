package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import I5.a_2;

import java.util.List;

/**
 * Holds the list given at construction; every call to a() hands that same reference to
 * supplyListResult.
 */
public final class MainActivityListSupplier implements a_2 {
    public final List items;
    public final MainActivity activity;

    public MainActivityListSupplier(List items, MainActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public Object a() {
        return MainActivity.supplyListResult(this.items, this.activity);
    }
}
