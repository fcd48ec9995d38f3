/*
 * Picks the MediaStore Files content Uri for an external volume. It prefers the volume named
 * external and falls back to that name whenever the lookup fails.
 */
package app.util;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.jalratra.valnezo.ValneZoApplication;

import java.util.Set;

public final class FilesUriProvider {

    public static final FilesUriProvider INSTANCE = new FilesUriProvider();

    private FilesUriProvider() {
    }

    public final Uri getFilesContentUri() {
        try {
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Volume names can only be listed from Android Q on; older releases go straight to
                // the external volume.
                Set<String> volumeNames = MediaVolumes.getExternalVolumeNames(ValneZoApplication.Companion.getAppContext());
                if (volumeNames.contains("external")) {
                    contentUri = MediaStore.Files.getContentUri("external");
                } else {
                    // no primary volume: use the first available one
                    contentUri = MediaStore.Files.getContentUri(volumeNames.iterator().next());
                }
            } else {
                contentUri = MediaStore.Files.getContentUri("external");
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(contentUri);
            return contentUri;
        } catch (Exception e) {
            Uri contentUri = MediaStore.Files.getContentUri("external");
            kotlin.jvm.internal.Intrinsics.checkNotNull(contentUri);
            return contentUri;
        }
    }
}
