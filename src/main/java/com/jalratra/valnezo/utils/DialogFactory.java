/*
 * A static forwarder that shows a custom-view alert through DialogHelper; the private constructor
 * keeps it from being instantiated.
 */
package com.jalratra.valnezo.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import app.util.DialogHelper;

/** The old version's dialog helper, on app.util.DialogHelper. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * The title and button resource ids and the click listener pass through unchanged.
     */
    public static void showCustomAlertDialog(Activity activity, View view, int titleRes, int positiveRes,
                                             int negativeRes, DialogInterface.OnClickListener listener) {
        DialogHelper.showCustomAlertDialog(activity, view, titleRes, positiveRes, negativeRes, listener);
    }
}
