/*
 * A Function1 that turns each Integer argument into a MainActivityCaptureHandler.blinkPreview call
 * with the bound activity and a fixed alpha, and returns that call's result.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;
import com.jalratra.valnezo.activities.MainActivity.MainActivityCaptureHandler;

import kotlin.jvm.functions.Function1;

public final class MainActivityShutterBlinkMapper implements Function1 {
    public final MainActivity activity;
    /**
     * Passed unchanged on every call. For example, an instance built with 0.5f sends 0.5f for
     * every argument it receives.
     */
    public final float alpha;

    public MainActivityShutterBlinkMapper(MainActivity activity, float alpha) {
        this.activity = activity;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unlike MainActivityCountdownTickMapper, this routes to
        // MainActivityCaptureHandler.blinkPreview; the alpha stays fixed for the instance's
        // lifetime.
        return MainActivityCaptureHandler.blinkPreview(this.activity, this.alpha, (Integer) obj);
    }
}
