package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for com.google.android.ump.UserMessagingPlatform (User Messaging Platform). There is no
 * consent server here: every consent-info update and form load fails on the main thread with an
 * internet error, so the status stays UNKNOWN, no form is available and ads may not be requested.
 */
public final class UserMessagingPlatform {
    private static final int INTERNET_ERROR = 2;
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        @Override
        public boolean canRequestAds() {
            return false;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public int getConsentStatus() {
            return ConsentStatus.UNKNOWN;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                             OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
            // The parameters are never read and the success listener is never called, while the
            // library sends the parameters to its server and calls success once the info is
            // fetched.
            new Handler(Looper.getMainLooper()).post(() ->
                    onConsentInfoUpdateFailureListener.onConsentInfoUpdateFailure(unreachable()));
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentFormLoadFailure(unreachable()));
    }

    private static FormError unreachable() {
        return new FormError(INTERNET_ERROR, "No consent server is reachable.");
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
