/*
 * Deferred Kotlin no-argument function that calls SplashActivity.openCamera on the bound activity
 * each time invoke() runs and returns that call's result.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class SplashActivitySupplier implements Function0 {
    public final SplashActivity activity;

    public SplashActivitySupplier(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public Object invoke() {
        return SplashActivity.openCamera(this.activity);
    }
}
