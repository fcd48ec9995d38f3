/*
 * Runs banner and interstitial ads for one Activity and skips all ad work when BraroVioManager
 * reports that ads are removed. The constructor reads that flag and preloads an interstitial,
 * onResume refreshes the flag, and onDestroy dismisses any progress dialog and destroys the
 * banner. showInterstitialAd shows an interstitial only when a countdown kept in shared
 * preferences reaches zero, while showInterstitialAdEverytime tries on every call. Both hand
 * control back through the caller's AdCloseListener when the ad closes, fails or is skipped, so
 * the caller continues its flow from that callback.
 */
package com.jalratra.valnezo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ads.AdCloseListener;
import app.brarovio.BraroVioManager;

public class AdUtils {

    public static final String PREFS_USER_CONSENT = "user_consent";
    /**
     * Start and reset value of the countdown; with 5, showInterstitialAd shows an ad on every
     * sixth call.
     */
    public static final int SHOW_INTERSTITIAL_AD_COUNT = 5;
    public static final String BANNER_AD_ID = "YOUR_BANNER_PLACEMENT_ID";
    public static final String TEST_BANNER_AD_ID = "YOUR_PLACEMENT_ID";

    public static final String INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static final String TEST_INTERSTITIAL_AD_ID = "YOUR_PLACEMENT_ID";

    /**
     * Shared-preferences key that holds the countdown; decreaseCount and showInterstitialAd read
     * and write the same value.
     */
    public static final String TAG_SHOW_INTERSTITIAL_AD_COUNT = "ShowInterstitialAd";

    /**
     * Set by onDestroy so that an ad finishing its load later is not shown and the caller is not
     * resumed.
     */
    boolean isDestroy = false;
    Activity activity;
    InterstitialAd mInterstitialAd;
    /**
     * Read at construction and again in onResume, so a change to ad removal made while the
     * Activity was paused takes effect when it returns.
     */
    boolean isAdsRemoved;

    /**
     * Spinner shown while an interstitial loads; kept as a field so that onDestroy and the
     * listener callbacks can dismiss it.
     */
    ProgressDialog dialog;

    AdView bannerAd;

    public AdUtils(final Activity activity) {
        this.activity = activity;

        isAdsRemoved = BraroVioManager.isAdsRemoved(activity);
        if (!isAdsRemoved) {
            initInterstitialAd();
        }
    }

    public static void initAudienceNetwork(Context context) {

        if (!BraroVioManager.isAdsRemoved(context)) {

            AudienceNetworkAds.initialize(context);
        }
    }

    /**
     * Hides the container when ads are removed. Otherwise it adds and loads a 50 dp banner only
     * when a network is available, and leaves the container empty but visible when offline.
     */
    public void addBannerAd(LinearLayout bannerContainer) {
        if (isAdsRemoved) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        if (CommonUtilities.isNetworkAvailable(activity)) {
            bannerAd = new AdView(activity, BANNER_AD_ID, AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            bannerContainer.addView(bannerAd);
            // Request an ad
            bannerAd.loadAd();
        }
    }

    public void onResume() {
        isAdsRemoved = BraroVioManager.isAdsRemoved(activity);
    }

    public void onPause() {

    }

    public void onDestroy() {
        // Set first so that any pending onAdLoaded callback sees the screen as gone.
        isDestroy = true;
        if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Creates a fresh interstitial on each call and starts loading it. It runs from the
     * constructor and after every dismissal or error, so a new ad is loading for the next show.
     */
    public void initInterstitialAd() {
        if (isAdsRemoved) {
            return;
        }
        mInterstitialAd = new InterstitialAd(activity, INTERSTITIAL_AD_ID);

        if (!mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.loadAd();
        }
    }

    /**
     * Counts the countdown down by one without showing anything. At 0 it stays at 0, because -1 is
     * never stored, so the next showInterstitialAd call tries to show an ad.
     */
    public void decreaseCount() {
        if (isAdsRemoved) {
            return;
        }
        int count = PrefsUtils.getInt(activity, TAG_SHOW_INTERSTITIAL_AD_COUNT, SHOW_INTERSTITIAL_AD_COUNT);
        count--;
        if (count >= 0) {
            PrefsUtils.putInt(activity, TAG_SHOW_INTERSTITIAL_AD_COUNT, count);
        }
    }

    /**
     * Shows an interstitial when the stored countdown is 0, and otherwise counts down and
     * continues at once. Starting from the default of 5, calls one to five store 4, 3, 2, 1 and 0;
     * the sixth call finds 0, resets the countdown to 5 and shows an ad.
     */
    public void showInterstitialAd(final AdCloseListener adCloseListener) {
        if (isAdsRemoved) {
            adCloseListener.onAdClosed();
            return;
        }
        int count = PrefsUtils.getInt(activity, TAG_SHOW_INTERSTITIAL_AD_COUNT, SHOW_INTERSTITIAL_AD_COUNT);
        if (count == 0) {
            // With no network or no ad object the countdown stays at 0, so the next call tries
            // again.
            if (mInterstitialAd != null && CommonUtilities.isNetworkAvailable(activity)) {
                // The countdown is reset before the ad appears, so even a failed load waits a full
                // cycle before the next try.
                PrefsUtils.putInt(activity, TAG_SHOW_INTERSTITIAL_AD_COUNT, SHOW_INTERSTITIAL_AD_COUNT);
                dialog = new ProgressDialog(activity);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Showing ads");
                dialog.setCancelable(false);
                dialog.show();
                // A loaded ad is shown right away and the spinner dropped. Otherwise the spinner
                // stays until onAdLoaded or onError dismisses it.
                if (mInterstitialAd.isAdLoaded()) {
                    // Ad was loaded, show it!
                    mInterstitialAd.show();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    // Ad wasn't loaded yet, request it and show it from onAdLoaded
                    mInterstitialAd.loadAd();
                }
                // The listener is attached after show or loadAd has been called; its callbacks are
                // the only path that returns control to the caller here.
                mInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Starts loading the next ad before control returns to the caller.
                        initInterstitialAd();
                        adCloseListener.onAdClosed();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // After onDestroy nothing is shown and the listener is not called, so a
                        // closed screen is not resumed.
                        if (!isDestroy) {

                            if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                                // Ad was loaded, show it!
                                mInterstitialAd.show();
                            } else {
                                // Ad wasn't loaded, so continuing is not dependent on the ad.
                                adCloseListener.onAdClosed();
                            }
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A failed load still hands control back, after creating a new ad to load.
                        initInterstitialAd();
                        adCloseListener.onAdClosed();
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                });
            } else {
                adCloseListener.onAdClosed();
            }

        } else {
            // The ad is not due yet: count down, never below 0, and continue at once.
            count--;
            if (count >= 0) {
                PrefsUtils.putInt(activity, TAG_SHOW_INTERSTITIAL_AD_COUNT, count);
            }
            adCloseListener.onAdClosed();

        }
    }

    /**
     * Follows the same show-and-callback path as showInterstitialAd without the countdown. Every
     * call shows an ad when a network and an ad object exist, and the stored count is left
     * unchanged.
     */
    public void showInterstitialAdEverytime(final AdCloseListener adCloseListener) {
        if (isAdsRemoved) {
            adCloseListener.onAdClosed();
            return;
        }
        // Offline, or with no ad object, control goes straight back to the caller.
        if (mInterstitialAd != null && CommonUtilities.isNetworkAvailable(activity)) {

            dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Showing ads");
            dialog.setCancelable(false);
            dialog.show();

            if (mInterstitialAd.isAdLoaded()) {
                // Ad was loaded, show it!
                mInterstitialAd.show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                // Ad wasn't loaded yet, request it and show it from onAdLoaded
                mInterstitialAd.loadAd();
            }

            mInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    initInterstitialAd();
                    adCloseListener.onAdClosed();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // A screen destroyed while the ad was loading gets neither the ad nor the
                    // callback.
                    if (!isDestroy) {

                        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                            // Ad was loaded, show it!
                            mInterstitialAd.show();
                        } else {
                            // Ad wasn't loaded, so continuing is not dependent on the ad.
                            adCloseListener.onAdClosed();
                        }
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // A failed load still hands control back, after creating a new ad to load.
                    initInterstitialAd();
                    adCloseListener.onAdClosed();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }


                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

            });
        } else {
            adCloseListener.onAdClosed();
        }
    }
}
