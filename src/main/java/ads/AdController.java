/*
 * Declares the ad operations that AdManager forwards to its controller: banner, collapsible banner
 * and native display, interstitial and app-open ads, consent forms and activity lifecycle hooks.
 * AdMobController is the implementation AdManager builds.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AdController {

    void loadBanner(ViewGroup container);

    void showCollapsibleBanner(ViewGroup container, String expandFrom);

    void showBanner(ViewGroup container);

    void loadConsentForm(Function0<Unit> onLoadedConsentForm);

    void showAppOpenAd(Activity activity);

    void preloadNativeAd(Context context);

    void onDestroy();

    void resume(Activity activity);

    void pause(Activity activity);

    void showPrivacyOptionsForm();

    void showConsentFormIfRequired();

    /**
     * AdManager passes its caller's listener straight through here, so whether and when onAdClosed
     * runs after a shown interstitial is decided by the implementation.
     */
    void showInterstitial(AdCloseListener adCloseListener);

    void showNativeAd(ViewGroup container);
}
