/*
 * Static accessor that returns the PendingIntent a RemoteAction fires when the user triggers it.
 */
package app.gallery;

import android.app.PendingIntent;
import android.app.RemoteAction;

public abstract class RemoteActionIntents
{
    public static PendingIntent getActionIntent(RemoteAction action)
    {
        return action.getActionIntent();
    }
}
