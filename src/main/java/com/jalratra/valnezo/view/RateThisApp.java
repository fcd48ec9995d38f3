package com.jalratra.valnezo.view;

import android.content.Context;

/** The old version's rating counter, on app.dialog2.RateThisApp. */
public final class RateThisApp {
    private RateThisApp() {
    }

    public static void onCreate(Context context) {
        app.dialog2.RateThisApp.onCreated(context);
    }
}
