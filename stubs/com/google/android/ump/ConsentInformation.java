package com.google.android.ump;

import android.app.Activity;

/** Stand-in for com.google.android.ump.ConsentInformation (User Messaging Platform). */
public interface ConsentInformation {
    boolean canRequestAds();

    boolean isConsentFormAvailable();

    int getConsentStatus();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                  OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

    /**
     * Only UNKNOWN and REQUIRED are declared; the library also defines NOT_REQUIRED and OBTAINED.
     */
    @interface ConsentStatus {
        int UNKNOWN = 0;
        int REQUIRED = 2;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
