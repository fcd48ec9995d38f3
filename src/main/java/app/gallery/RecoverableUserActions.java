/*
 * Returns the RemoteAction that a RecoverableSecurityException offers so the user can grant the
 * access it lacks.
 */
package app.gallery;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

public abstract class RecoverableUserActions
{
    public static RemoteAction getUserAction(RecoverableSecurityException ex)
    {
        return ex.getUserAction();
    }
}
