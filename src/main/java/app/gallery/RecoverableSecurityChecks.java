/*
 * Static type test that returns true only for RecoverableSecurityException instances and false for
 * null or anything else.
 */
package app.gallery;

import android.app.RecoverableSecurityException;

public abstract class RecoverableSecurityChecks
{
    public static boolean isRecoverableSecurityException(Object value)
    {
        return value instanceof RecoverableSecurityException;
    }
}
