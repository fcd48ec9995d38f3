/*
 * Static wrapper that returns MediaStore's delete-request PendingIntent for the given URIs. That
 * platform call exists only from API level 30.
 */
package app.gallery;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Collection;

public abstract class DeleteRequestHelper
{
    public static PendingIntent createDeleteRequest(ContentResolver resolver, Collection<Uri> uris)
    {
        return MediaStore.createDeleteRequest(resolver, uris);
    }
}
