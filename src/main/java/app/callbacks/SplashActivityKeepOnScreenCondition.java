/*
 * An AndroidX splash-screen condition that defers to the static SplashActivity.shouldKeepOnScreen;
 * the splash stays up for as long as it answers true.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.SplashActivity;

import androidx.core.splashscreen.SplashScreen;

public final class SplashActivityKeepOnScreenCondition implements SplashScreen.KeepOnScreenCondition {

    @Override
    public final boolean shouldKeepOnScreen() {
        // No activity is bound; the answer comes from shouldKeepOnScreen on every call.
        return SplashActivity.shouldKeepOnScreen();
    }
}
