package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Holds the list given at construction; every call to invoke() hands that same reference to
 * showEditHint.
 */
public final class MainActivityListSupplier implements Function0 {
    public final List items;
    public final MainActivity activity;

    public MainActivityListSupplier(List items, MainActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return MainActivity.showEditHint(this.items, this.activity);
    }
}
