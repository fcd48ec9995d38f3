/*
 * Adapts a Kotlin one-argument function to MainActivity.mapStamperResult, casting the argument to
 * ImageStamper and returning the handler's result as invoke()'s Object value.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import kotlin.jvm.functions.Function1;

import valnezo.save.ImageStamper;

public final class MainActivityResultMapper implements Function1 {
    public final MainActivity activity;

    public MainActivityResultMapper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        return MainActivity.mapStamperResult(this.activity, (ImageStamper) obj);
    }
}
