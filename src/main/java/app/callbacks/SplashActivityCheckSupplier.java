package app.callbacks;

import com.jalratra.valnezo.activities.SplashActivity;

import M.c_2;

public final class SplashActivityCheckSupplier implements c_2.d_2 {

    @Override
    public final boolean a() {
        // No activity is bound; the answer comes from shouldKeepOnScreen on every call.
        return SplashActivity.shouldKeepOnScreen();
    }
}
