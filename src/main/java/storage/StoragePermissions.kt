/*
 * Chooses the media permissions by API level and checks whether all of them are granted.
 */
package storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The permissions the gallery needs to read the device's photos and videos (and, up to Android 9,
 * to delete them).
 */
object StoragePermissions {
    fun getPermissions(): Array<String> = when {
        // From Android 13, the two media permissions are needed; from Android 10, read access
        // alone is enough; before that, both read and write are needed.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Returns false as soon as any one permission is not granted.
     */
    fun hasPermissions(context: Context): Boolean = getPermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
