/*
 * Fronts an AdMobController for one activity, adding a check on BraroVioManager's ads-removed
 * state before banners, native ads and interstitials; when ads are removed, banner and native
 * containers are hidden and interstitial callers are released at once. Interstitial frequency is
 * kept by a per-kind countdown in AdCountStore: a count of zero shows the ad and resets the count,
 * any other count is decremented. Consent, lifecycle and app-open calls pass straight to the
 * controller without the ads-removed check.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ump.UserMessagingPlatform;

import app.brarovio.BraroVioManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * AdManager.
 * <p>
 * This class centralizes consent handling, interstitial frequency control,
 * and UI interaction for banners, native ads, interstitials and app-open ads.
 */
public final class AdManager {

    private final Activity activity;

    private final AdController controller;

    public AdManager(Activity activity) {
        this.activity = activity;
        // Every instance method delegates to this AdMobController. Only some of them check ads removal
        // first.
        controller = new AdMobController(activity);
    }

    // -------------------------------
    // Public Static Methods
    // -------------------------------
    public static final Companion COMPANION = new Companion();

    /**
     * Holds the one static entry point, which starts the mobile ads library through
     * AdMobController before ads are used.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void initialize(Context context) {
            AdMobController.Companion.initializeMobileAds(context);
        }
    }

    // Bit 0 of defaultsMask selects CommonCount, bit 1 selects a count of 10.
    public static void showAdIfUnderLimitWithDefaults(
            AdManager adManager,
            AdCountType adCountType,
            int count,
            AdCloseListener adCloseListener,
            int defaultsMask,
            Object unused
    ) {
        // Example: defaultsMask 3 uses CommonCount and a count of 10 whatever was passed; mask 0
        // passes both through; the last argument is ignored.
        adManager.showAdIfUnderLimit(
                (defaultsMask & 1) != 0 ? AdCountType.CommonCount.INSTANCE : adCountType,
                (defaultsMask & 2) != 0 ? 10 : count,
                adCloseListener
        );
    }

    // -------------------------------
    // Instance Methods
    // -------------------------------
    public final void loadBanner(ViewGroup container) {

        // If paid version → don't load ads
        if (BraroVioManager.companion.isAdsRemoved(activity)) {
            // GONE removes the empty container from layout so it takes no space.
            container.setVisibility(View.GONE);
            return;
        }

        controller.loadBanner(container);
    }

    public final void showCollapsibleBanner(
            ViewGroup container,
            String expandFrom
    ) {

        // Paid user → no ads
        if (BraroVioManager.companion.isAdsRemoved(activity)) {
            container.setVisibility(View.GONE);
            return;
        }

        controller.showCollapsibleBanner(container, expandFrom);
    }

    public final void showBanner(ViewGroup container) {

        // Paid user → no ads
        if (BraroVioManager.companion.isAdsRemoved(activity)) {
            container.setVisibility(View.GONE);
            return;
        }

        controller.showBanner(container);
    }

    /**
     * Reads the UMP consent state directly, bypassing both the controller and the ads-removed
     * check.
     */
    public final boolean canRequestAds() {
        return UserMessagingPlatform.getConsentInformation(activity).canRequestAds();
    }

    /**
     * No ads-removed check, so the consent form is loaded for paid users too.
     */
    public final void loadConsentForm(Function0<Unit> onLoadedConsentForm) {

        controller.loadConsentForm(onLoadedConsentForm);
    }

    public final void destroy() {
        controller.onDestroy();
    }

    public final void resume(Activity activity) {
        controller.resume(activity);
    }

    public final void pause(Activity activity) {
        controller.pause(activity);
    }


    // -------------------------------
    // App Open
    // -------------------------------
    public final void showAppOpenAd(Activity activity) {
        // This class does not gate app-open ads on the ads-removed state.
        controller.showAppOpenAd(activity);
    }

    public final void preloadNativeAd(Context context) {

        // If paid version → don't load Ads
        if (BraroVioManager.companion.isAdsRemoved(activity)) {
            // Unlike the banner methods, nothing is hidden here, because the preload has no
            // container.
            return;
        }

        controller.preloadNativeAd(context);
    }

    public final void showPrivacyOptionsForm() {
        controller.showPrivacyOptionsForm();
    }

    public final void showConsentFormIfRequired() {
        controller.showConsentFormIfRequired();
    }

    /**
     * Example with count 10 and a stored count of 0: this call shows an ad and stores 10; the next
     * ten calls lower it 10→9…→0 and release the listener at once; the eleventh call shows again,
     * so one ad per eleven calls.
     */
    public final void showAdIfUnderLimit(
            AdCountType adCountType,
            int count,
            AdCloseListener adCloseListener
    ) {

        // Skip for PAID version
        if (BraroVioManager.companion.isAdsRemoved(activity)) {
            // The listener is still called, so the caller continues as if an ad had closed.
            adCloseListener.onAdClosed();
            return;
        }

        AdCountStore adCountStore =AdCountStore.INSTANCE;

        int currentInteractionCount = adCountStore.getCount(adCountType);

        if (currentInteractionCount == 0) {

            // The count is reset before showing, so calls arriving while the ad is up already
            // count down.
            adCountStore.setCount(this.activity, adCountType, count);
            controller.showInterstitial(adCloseListener);
            return;

        } else {
            --currentInteractionCount;

            // A negative stored count is left unchanged rather than lowered further.
            if (currentInteractionCount >= 0) {
                adCountStore.setCount(this.activity, adCountType, currentInteractionCount);
            }

            adCloseListener.onAdClosed();
        }
    }

    public final void showNativeAd(ViewGroup container) {

        // Paid version → remove ads
        if (BraroVioManager.companion.isAdsRemoved(activity)) {
            container.setVisibility(View.GONE);
            return;
        }

        controller.showNativeAd(container);
    }


}
