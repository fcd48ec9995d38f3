/*
 * Static helper that casts any object to RecoverableSecurityException. A null value passes
 * through, and other types throw ClassCastException.
 */
package app.gallery;

import android.app.RecoverableSecurityException;

public abstract class RecoverableSecurityCasts
{
    public static RecoverableSecurityException castToRecoverableSecurityException(Object value)
    {
        return (RecoverableSecurityException) value;
    }
}
