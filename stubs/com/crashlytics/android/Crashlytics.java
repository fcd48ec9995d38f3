package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), whose repository is
 * gone: log lines go to logcat only.
 */
public final class Crashlytics {
    private Crashlytics() {
    }

    public static void log(String msg) {
        Log.i("Crashlytics", msg);
    }
}
