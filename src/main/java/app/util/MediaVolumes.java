/*
 * Static wrapper over MediaStore.getExternalVolumeNames, which exists only from Android Q on, so
 * callers check the SDK level before calling it.
 */
package app.util;

import android.content.Context;
import android.provider.MediaStore;

import java.util.Set;

public abstract class MediaVolumes {
    public static Set<String> getExternalVolumeNames(Context context) {
        return MediaStore.getExternalVolumeNames(context);
    }
}
