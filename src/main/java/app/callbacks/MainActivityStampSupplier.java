package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityStampSupplier implements Function0 {
    public final MainActivity activity;

    public MainActivityStampSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Result is whatever createSettingsStore returns, exposed as Object through invoke().
        return MainActivity.createSettingsStore(this.activity);
    }
}
