/*
 * A Kotlin Function1 that turns each Integer argument into a call to
 * MainActivity.showCountdownTick and returns that call's result.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import kotlin.jvm.functions.Function1;

public final class MainActivityCountdownTickMapper implements Function1 {
    public final MainActivity activity;
    public final float scale;

    public MainActivityCountdownTickMapper(MainActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        // The scale is fixed at construction and paired with each Integer argument passed in.
        return MainActivity.showCountdownTick(this.activity, this.scale, (Integer) obj);
    }
}
