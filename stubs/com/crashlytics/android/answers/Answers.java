package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers), whose repository is gone:
 * custom events go to logcat only.
 */
public final class Answers {
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
