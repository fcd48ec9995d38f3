/*
 * Adapts ImageShareUtils.produceMigrations to a Function1 taking a Context; the camera preference
 * store gets its migrations through it.
 */
package app.util;

import kotlin.jvm.functions.Function1;

import android.content.Context;

public final class CameraPrefsLoader implements Function1 {
    @Override // Function1
    public final Object invoke(Object obj) {
        return ImageShareUtils.produceMigrations((Context) obj);
    }
}
