package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;
import com.jalratra.valnezo.activities.MainActivity.MainActivityCaptureHandler;

import kotlin.jvm.functions.Function1;

public final class MainActivityScaleSupplier implements Function1 {
    public final MainActivity activity;
    public final float scale;

    public MainActivityScaleSupplier(MainActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unlike MainActivityCountdownTickMapper, this routes to
        // MainActivityCaptureHandler.blinkPreview; the scale stays fixed for the instance's
        // lifetime.
        return MainActivityCaptureHandler.blinkPreview(this.activity, this.scale, (Integer) obj);
    }
}
