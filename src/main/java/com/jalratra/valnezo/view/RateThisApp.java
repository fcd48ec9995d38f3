package com.jalratra.valnezo.view;

import android.content.Context;

/** The old version's rating counter, on app.dialog.RateThisApp. */
public final class RateThisApp {
    private RateThisApp() {
    }

    public static void onCreate(Context context) {
        app.dialog.RateThisApp.onCreated(context);
    }
}
