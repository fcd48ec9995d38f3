package com.google.android.ump;

import android.app.Activity;

/** Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform). The stand-in never loads one. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
