package app.util;

import functions.FontFormatCallback;

import android.content.Context;

/**
 * Given a Context, returns the migrations that import the old CameraPrefs values.
 */
public final class CameraPrefsLoader implements FontFormatCallback {
    @Override // FontFormatCallback
    public final Object invoke(Object obj) {
        return ImageShareUtils.getImageList((Context) obj);
    }
}
