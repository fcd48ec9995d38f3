/*
 * Runs one activity's Google Mobile Ads interstitials and banners and its UMP consent form. An
 * interstitial is preloaded at construction and again after each dismissal or show failure.
 * showInterstitial shows a held ad, or opens the loading dialog and sets showWhenLoaded so the
 * load callback shows it; load failures and show outcomes release the caller through
 * notifyCloseListener. loadBanner and showCollapsibleBanner share bannerAd, showBanner owns
 * inlineBannerAd, showNativeAd uses preloadedBannerAd, and pause, resume and onDestroy reach all
 * three. loadConsentForm must run before either consent show method, and initializeMobileAds must
 * complete before showInterstitial will wait on a load.
 */
package ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.brarovio.BraroVioManager
import app.binding.ImageThreeTextBinding
import app.dialog.LoadingDialog
import app.util.DisplayUtils
import app.util.ErrorLogger
import app.util.LocationNetUtil
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.jalratra.valnezo.ValneZoApplication
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog

/**
 * Every load, show, dialog and store intent uses the activity given here, including the banner
 * methods, which take only a container.
 */
class AdMobController(val activity: Activity) : AdController {

    /**
     * Shown only while showInterstitial waits on a load. It is dismissed on either load result and
     * in onDestroy, each time only if the activity is not finishing.
     */
    private val loadingDialog: LoadingDialog
    /**
     * A single callback shared by every interstitial this instance loads.
     */
    private val fullScreenCallback: FullScreenContentCallback
    /**
     * Non-null from a successful load until that ad is dismissed or fails to show.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Written by both loadBanner and showCollapsibleBanner; the later call destroys the view the
     * earlier one made.
     */
    var bannerAd: AdView? = null
        private set
    /**
     * Set by preloadNativeAd and placed by showNativeAd, which reuses the same view on every call.
     */
    private var preloadedBannerAd: AdView? = null
    var destroyed = false
        private set
    /**
     * Holds at most one pending listener. A second showInterstitial before the first is notified
     * replaces it, and the first is then never called.
     */
    private var closeListener: AdCloseListener? = null
    /**
     * Set only in showInterstitial's waiting branch; cleared by load failures and by every show
     * outcome.
     */
    private var showWhenLoaded = false
    private var interstitialRetryCount = 0
    private var consentInformation: ConsentInformation? = null
    /**
     * Owned by showBanner alone.
     */
    private var inlineBannerAd: AdView? = null

    init {
        loadingDialog = LoadingDialog(activity, activity.getString(NPFog.d(2125103622)))
        // Assigned before the first load starts, so onAdLoaded always attaches a non-null
        // callback.
        fullScreenCallback = createFullScreenCallback()
        // Preloading starts at construction, so an interstitial may already be held by the first
        // showInterstitial call; it is skipped when ads are removed.
        loadInterstitialAd()
    }

    /**
     * Appends rather than replaces, so callers clear the container first. An inflation failure is
     * logged and leaves the container as it was.
     */
    private fun addPromoBanner(
        viewGroup: ViewGroup
    ) {
        try {
            val binding = ImageThreeTextBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            binding.root.setOnClickListener { openPlayStoreListing() }
            viewGroup.addView(binding.root)
        } catch (ex: Exception) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
        }
    }


    /**
     * A plain request with no extras; showCollapsibleBanner builds its own request to add the
     * collapsible extras.
     */
    private fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun loadInterstitialAd() {
        // Covers the constructor, retries and reloads after dismissal, so no interstitial is ever
        // requested once ads are removed.
        if (BraroVioManager.isAdsRemoved(activity)) return
        // The load is asynchronous. A retry started in onAdFailedToLoad therefore finishes after
        // showWhenLoaded is cleared below, so a retried ad is stored for the next showInterstitial
        // rather than shown.
        InterstitialAd.load(
            activity,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            buildAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    // Dismissing the dialog is skipped while the activity is finishing, since the
                    // window may already be gone.
                    if (!activity.isFinishing) {
                        loadingDialog.dismissDialog()
                    }
                    // The count only ever grows, so over the life of this manager at most two
                    // failed loads start another attempt.
                    if (interstitialRetryCount < 2) {
                        // Example: the first failure, with count 0, retries and sets 1; the second
                        // retries and sets 2; the third starts nothing.
                        loadInterstitialAd()
                        interstitialRetryCount++
                    }
                    showWhenLoaded = false
                    // Notifies a caller still waiting in showInterstitial, so a failed load never
                    // leaves it without a close callback.
                    notifyCloseListener()
                }

                // Attaching the shared callback routes this ad's dismissal and show failure back
                // to reload and notify.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@AdMobController.interstitialAd = interstitialAd
                    this@AdMobController.interstitialAd?.fullScreenContentCallback = fullScreenCallback
                    if (!activity.isFinishing) {
                        loadingDialog.dismissDialog()
                    }
                    // The ad is still stored, but nothing is shown once onDestroy has run.
                    if (destroyed) return
                    // Set only by showInterstitial when no ad was ready, so the ad is shown right
                    // away rather than kept for later.
                    if (showWhenLoaded) {
                        showWhenLoaded = false
                        // show returns Unit, so the elvis branch runs only if the field is null,
                        // and then it releases the caller instead.
                        this@AdMobController.interstitialAd?.show(activity) ?: notifyCloseListener()
                    }
                }
            })
        interstitialAd?.fullScreenContentCallback = fullScreenCallback
    }

    /**
     * Dismissal and show failure take the same steps: drop the ad, release the waiting caller,
     * clear the flag and start a new load. loadInterstitialAd skips that load when ads are
     * removed.
     */
    private fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                // The ad can't be shown again; the caller waiting in showInterstitial is released.
                interstitialAd = null
                notifyCloseListener()
                showWhenLoaded = false
                loadInterstitialAd()
            }

            /**
             * Reports the close before preloading the next ad, so the caller can continue while
             * the new load runs.
             */
            override fun onAdDismissedFullScreenContent() {
                // A shown ad can't be shown again, so showInterstitial waits for the reload.
                interstitialAd = null
                notifyCloseListener()
                showWhenLoaded = false
                loadInterstitialAd()
            }

            /**
             * Nothing happens when the ad appears; the caller is released only when the ad closes
             * or fails.
             */
            override fun onAdShowedFullScreenContent() {}

        }
    }

    /**
     * Called from the success path of the consent info update. If loading the form fails, the
     * error is only logged and onPostConsentForm does not run.
     */
    private fun showConsentForm(onPostConsentForm: () -> Unit) {
        // A form is loaded only when one is available for this user; otherwise the callback never
        // runs.
        if (consentInformation != null && consentInformation!!.isConsentFormAvailable) {
            UserMessagingPlatform.loadConsentForm(
                activity,
                { consentForm -> storeConsentFormAndRun(onPostConsentForm, consentForm) },
                { formError -> logConsentLoadError(formError) }
            )
        }
    }

    private fun storeConsentFormAndRun(onPostConsentForm: () -> Unit, consentForm: ConsentForm) {
        // Stored in the companion, so showPrivacyOptionsForm and showConsentFormIfRequired on any instance can show the same form.
        Companion.consentForm = consentForm
        // Runs after the store, so the callback can already use the companion form.
        onPostConsentForm()
    }

    private fun logConsentLoadError(formError: FormError) {
        Log.i(TAG, formError.message)
    }

    /**
     * Used for failures of the consent info update requested in loadConsentForm.
     */
    private fun logConsentShowError(formError: FormError) {
        Log.i(
            TAG, formError.message
        )
    }

    private fun notifyCloseListener() {
        // Each listener is notified at most once, then dropped.
        if (closeListener != null) {
            closeListener!!.onAdClosed()
        }
        closeListener = null
    }

    /**
     * Tries the market scheme first and falls back to the web listing when no activity can handle
     * it. The flags open the listing as a separate document task that is not kept in history.
     */
    private fun openPlayStoreListing() {
        val uri = "market://details?id=com.example.promoapp"
        val playStoreLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        val flags = (Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        playStoreLinkIntent.addFlags(flags)
        try {
            activity.startActivity(playStoreLinkIntent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.promoapp")
                )
            )
        }
    }

    /**
     * Empty: this controller never shows app-open ads.
     */
    override fun showAppOpenAd(activity: Activity) {}
    /**
     * Builds and starts loading an AdView for showNativeAd; no interstitial is involved here.
     */
    override fun preloadNativeAd(context: Context) {
        val adView = AdView(context)
        // A fixed medium-rectangle size, unlike the banners below, whose size follows the
        // container width.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.setAdUnitId("YOUR_PRELOADED_BANNER_AD_UNIT_ID")
        adView.loadAd(buildAdRequest())
        preloadedBannerAd = adView
    }

    /**
     * Does nothing until loadConsentForm has stored a form, on this or any other instance.
     */
    override fun showPrivacyOptionsForm() {
        // Once the stored form closes, consent info is requested again and a new form is loaded
        // for the next show.
        consentForm?.show(activity) { loadConsentForm { } }
    }

    /**
     * The ad view joins the container only in onAdLoaded, so the container stays empty while the
     * ad loads.
     */
    override fun loadBanner(viewGroup: ViewGroup) {
        // Cleared first, so the container ends up holding exactly one of the ad or the promo
        // banner.
        viewGroup.removeAllViews()
        if (LocationNetUtil.isNetworkConnected(activity)) {
            // A container that is not laid out yet reports width 0, so the screen width is used
            // instead.
            val width = viewGroup.width
            // Example: a container not yet laid out gives width 0, so a 1080px screen yields
            // widthPx 1080f, which pxToDp converts and toInt truncates for the adaptive size.
            val widthPx = if (width == 0) DisplayUtils.INSTANCE.getScreenWidth(activity).toFloat() else width.toFloat() // Convert width to float
            val widthInDp = DisplayUtils.INSTANCE.pxToDp(activity, widthPx) // Convert width from px to dp

            // The previous banner is destroyed before its field is replaced, so the old view is
            // not left running.
            bannerAd?.destroy()
            bannerAd = AdView(activity)
            bannerAd?.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthInDp.toInt()))
            bannerAd?.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")
            bannerAd?.loadAd(buildAdRequest())
            bannerAd?.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // The promo banner replaces the ad both on load failure and when offline.
                    addPromoBanner(viewGroup)
                }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    (bannerAd?.getParent() as ViewGroup?)?.removeAllViews() // Use safe call
                    // Detaching from an earlier parent first avoids the IllegalStateException
                    // addView throws for a view that already has a parent.
                    viewGroup.addView(bannerAd)
                }
            })
        } else {
            addPromoBanner(viewGroup)
        }
    }

    override fun showBanner(viewGroup: ViewGroup) {
        // When offline the container is left untouched, unlike loadBanner, and no promo banner is
        // added.
        if (LocationNetUtil.isNetworkConnected(activity)) {
            viewGroup.removeAllViews()
            val width = viewGroup.width
            val widthPx = if (width == 0) DisplayUtils.INSTANCE.getScreenWidth(activity).toFloat() else width.toFloat() // Convert width to float
            val widthInDp = DisplayUtils.INSTANCE.pxToDp(activity, widthPx) // Convert width from px to dp
            inlineBannerAd?.destroy()
            inlineBannerAd = AdView(activity)
            // Inline adaptive sizing, where loadBanner uses anchored adaptive sizing for the same
            // width.
            inlineBannerAd?.setAdSize(AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, widthInDp.toInt()))
            inlineBannerAd?.setAdUnitId("YOUR_INLINE_BANNER_AD_UNIT_ID")
            (inlineBannerAd?.getParent() as ViewGroup?)?.removeAllViews() // Use safe call
            // Added before loading, with no listener, so a failed load leaves an empty AdView in
            // place.
            viewGroup.addView(inlineBannerAd)
            inlineBannerAd?.loadAd(buildAdRequest())
        }
    }

    /**
     * Forwards to whichever of the three banner views exist.
     */
    override fun pause(activity: Activity) {
        bannerAd?.pause()
        inlineBannerAd?.pause()
        preloadedBannerAd?.pause()
    }

    /**
     * Returns early until loadConsentForm has run on this instance, and shows nothing if no form
     * has been stored.
     */
    override fun showConsentFormIfRequired() {
        if (consentInformation == null) return
        // The stored form is shown again only while consent is required or its status is still unknown
        if (consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.REQUIRED || consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.UNKNOWN) {
            consentForm?.show(activity) { loadConsentForm { } }
        }
    }

    /**
     * Follows loadBanner step for step, except for its ad unit and a request carrying the
     * collapsible extras.
     */
    override fun showCollapsibleBanner(viewGroup: ViewGroup, expandFrom: String) {
        viewGroup.removeAllViews()
        if (LocationNetUtil.isNetworkConnected(activity)) {
            val width = viewGroup.width
            val widthPx = if (width == 0) DisplayUtils.INSTANCE.getScreenWidth(activity).toFloat() else width.toFloat() // Convert width to float
            val widthInDp = DisplayUtils.INSTANCE.pxToDp(activity, widthPx) // Convert width from px to dp

            // Replaces any banner from loadBanner, so pause, resume and destroy then reach only
            // this one.
            bannerAd?.destroy()
            bannerAd = AdView(activity)
            bannerAd?.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthInDp.toInt()))
            bannerAd?.setAdUnitId("YOUR_COLLAPSIBLE_BANNER_AD_UNIT_ID")
            val extras = Bundle()
            // expandFrom is passed through unchecked as the value of the collapsible extra.
            extras.putString("collapsible", expandFrom)
            // A fresh id is sent with every request made here.
            extras.putString("collapsible_request_id", UUID.randomUUID().toString())
            val adRequest: AdRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            bannerAd?.loadAd(adRequest)
            bannerAd?.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    addPromoBanner(viewGroup)
                }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    (bannerAd?.getParent() as ViewGroup?)?.removeAllViews() // Use safe call
                    viewGroup.addView(bannerAd)
                }
            })
        } else {
            addPromoBanner(viewGroup)
        }
    }

    /**
     * When offline, a missing view is still created but not attached, and the container keeps its
     * content; any exception is logged.
     */
    override fun showNativeAd(viewGroup: ViewGroup) {
        try {
            // When nothing was preloaded, a view is created now and added before its ad has
            // loaded.
            if (preloadedBannerAd == null) {
                preloadNativeAd(viewGroup.context)
            }
            if (LocationNetUtil.isNetworkConnected(activity)) {
                (preloadedBannerAd?.getParent() as ViewGroup?)?.removeAllViews() // Use safe call
                viewGroup.removeAllViews()
                viewGroup.addView(preloadedBannerAd)
            }
        } catch (ex: Exception) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
        }
    }

    /**
     * Example traces. Offline, the listener runs at once. With an ad held, it runs when that ad
     * closes or fails to show. With none held and the SDK initialized, it runs on load failure or
     * when the shown ad closes.
     */
    override fun showInterstitial(adCloseListener: AdCloseListener) {
        // Stored first, so every path below ends with the listener being notified.
        closeListener = adCloseListener
        if (LocationNetUtil.isNetworkConnected(activity)) {
            if (interstitialAd != null) {
                showWhenLoaded = false
                // The flag is cleared so that an in-flight retry load does not show a second ad
                // after this one.
                interstitialAd?.show(activity)
            } else {
                // Until MobileAds.initialize completes, the caller is released at once instead of
                // waiting on a load.
                if (!mobileAdsInitialized) {
                    notifyCloseListener()
                    return
                }
                loadingDialog.showDialog()
                // Makes onAdLoaded show the ad as soon as it arrives.
                showWhenLoaded = true
                loadInterstitialAd()
            }
        } else {
            notifyCloseListener()
        }
    }

    /**
     * Mirrors pause for the same three views.
     */
    override fun resume(activity: Activity) {
        bannerAd?.resume()
        inlineBannerAd?.resume()
        preloadedBannerAd?.resume()
    }

    /**
     * onLoadedConsentForm runs only after a successful info update and a successful form load. Any
     * failure is only logged, so the caller gets no callback.
     */
    override fun loadConsentForm(onLoadedConsentForm: () -> Unit) {
        // Consent is not requested when ads are removed, so the stored form stays as it was.
        if (BraroVioManager.isAdsRemoved(activity)) return
        // The consent request does not mark this user as under the age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        // Reassigned on every call; showConsentFormIfRequired returns early until this has run once.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            { showConsentForm(onLoadedConsentForm) },
            { formError -> logConsentShowError(formError) }
        )
    }

    /**
     * Destroys all three banner views held by this instance.
     */
    override fun onDestroy() {
        // Checked by onAdLoaded so a pending interstitial is never shown after this.
        destroyed = true
        if (!activity.isFinishing) {
            loadingDialog.dismissDialog()
        }
        bannerAd?.destroy()
        inlineBannerAd?.destroy()
        preloadedBannerAd?.destroy()
    }

    /**
     * State shared by every instance in the process.
     */
    companion object {
        private val TAG: String? = AdMobController::class.simpleName
        /**
         * Read by showInterstitial to decide whether a caller may wait on a load.
         */
        private var mobileAdsInitialized = false
        /**
         * Null until some instance's form load succeeds.
         */
        private var consentForm: ConsentForm? = null

        /**
         * Skipped entirely when ads are removed. That leaves mobileAdsInitialized false, so
         * showInterstitial releases its callers at once.
         */
        fun initializeMobileAds(context: Context) {
            // Runs on the main dispatcher; the flag is set only from the initialize completion
            // callback.
            ValneZoApplication.applicationScope.launch(Dispatchers.Main) {
                if (!BraroVioManager.isAdsRemoved(context)) {
                    MobileAds.initialize(context) { mobileAdsInitialized = true }
                }
            }
        }
    }
}
