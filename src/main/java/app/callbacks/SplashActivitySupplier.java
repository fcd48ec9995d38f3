package app.callbacks;

import com.jalratra.valnezo.activities.SplashActivity;

import I5.a_2;

public final class SplashActivitySupplier implements a_2 {
    public final SplashActivity activity;

    public SplashActivitySupplier(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public Object a() {
        // Holds the splash activity strongly until this supplier is released.
        return SplashActivity.supplyValue(this.activity);
    }
}
