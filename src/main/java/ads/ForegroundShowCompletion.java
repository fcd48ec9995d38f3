/*
 * Wraps AppOpenAdManager.onForegroundShowComplete as a Kotlin no-argument function, returning its
 * Unit result.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This is the completion action for shows triggered by the app coming to the foreground.
 */
public final class ForegroundShowCompletion implements Function0<Unit> {
    public final Unit invoke() {
        return AppOpenAdManager.onForegroundShowComplete();
    }

}
