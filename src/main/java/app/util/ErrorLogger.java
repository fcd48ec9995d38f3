/*
 * Singleton that writes a throwable's toString to logcat, without a stack trace, and also records
 * the throwable with Firebase Crashlytics when the flag is true.
 */
package app.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorLogger {
    public static final ErrorLogger INSTANCE = new ErrorLogger();
    private static final String TAG = ErrorLogger.class.getSimpleName();

    private ErrorLogger() {
    }

    public final void logThrowable(Throwable exception, boolean logOnFirebase) {
        Log.e(TAG, exception.toString());
        if (logOnFirebase) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Same steps as logThrowable, kept as a separate method for OutOfMemoryError.
     */
    public final void logOutOfMemoryError(OutOfMemoryError exception, boolean logOnFirebase) {
        Log.e(TAG, exception.toString());
        if (logOnFirebase) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
}
