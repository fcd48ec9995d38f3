/*
 * Shows app-open ads when the whole app comes to the foreground, using the activity that was
 * started most recently. It listens to every activity start to remember that activity and to the
 * process lifecycle to learn of foreground moves. A loaded ad is reused only within four hours of
 * loading, and isLoading keeps at most one load in flight. After a dismissed ad, the AppOpenCount
 * counter in AdCountStore is set to 4 and counted down on later foreground moves, and a fresh ad
 * is loaded.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.jalratra.valnezo.ValneZoApplication;

import app.brarovio.BraroVioManager;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null until a load succeeds, and set back to null once an ad is dismissed or fails to show,
     * so each ad is shown at most once.
     */
    private AppOpenAd appOpenAd;
    private boolean isLoading;
    private boolean isShowingAd;
    /**
     * Epoch milliseconds of the last successful load, compared against the current time by
     * wasLoadedWithin.
     */
    private long loadTime;
    /**
     * Updated on each activity start unless an ad is on screen, so an activity started while the
     * ad shows does not replace it.
     */
    private Activity currentActivity;

    public static final Unit onForegroundShowComplete() {
        return Unit.INSTANCE;
    }

    /**
     * Registering for both callback sets is needed: activity starts supply currentActivity, and
     * process ON_START triggers onMoveToForeground.
     */
    public AppOpenAdManager(ValneZoApplication application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private final boolean wasLoadedWithin(long hours) {
        // Example with hours 4: the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded three
        // hours ago is still usable and one loaded five hours ago is not.
        return new Date().getTime() - this.loadTime < hours * DateUtils.HOUR_IN_MILLIS;
    }

    public final void loadAd(Context context) {
        // Skips loading when a request is in flight or a still-fresh ad is held, so repeated calls
        // do not stack requests.
        if (!this.isLoading && !this.isAdAvailable()) {
            this.isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", request, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the flag lets a later call retry; appOpenAd is left as it was.
                    AppOpenAdManager.setLoading(AppOpenAdManager.this, false);
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    AppOpenAdManager.setAppOpenAd(AppOpenAdManager.this, ad);
                    AppOpenAdManager.setLoading(AppOpenAdManager.this, false);
                    // The load time is taken when the ad arrives, so the four-hour window starts
                    // at loading, not at the request.
                    AppOpenAdManager.setLoadTime(AppOpenAdManager.this, new Date().getTime());
                }
            });
        }
    }

    // A loaded ad stays usable for four hours.
    private final boolean isAdAvailable() {
        return this.appOpenAd != null && this.wasLoadedWithin(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!this.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public final void setShowingAd(boolean value) {
        this.isShowingAd = value;
    }

    public final void showAdIfAvailable(final Activity activity, final Function0<Unit> onShowAdComplete) {
        final AdCountStore store = AdCountStore.INSTANCE;

        // Returns without invoking onShowAdComplete while an ad is already on screen.
        if (isShowingAd) {
            return;
        }

        if (BraroVioManager.companion.isAdsRemoved(activity)) {
            onShowAdComplete.invoke();
            return;
        }

        int currentInteractionCount = store.getCount(AdCountType.AppOpenCount.INSTANCE);

        // Example after a dismissal stored 4: the next four calls lower it 4→3→2→1→0 and complete
        // at once; the fifth call, seeing 0, may show an ad.
        if (currentInteractionCount != 0) {
            --currentInteractionCount;

            if (currentInteractionCount >= 0) {
                store.setCount(activity, AdCountType.AppOpenCount.INSTANCE, currentInteractionCount);
            }

            onShowAdComplete.invoke();
            return;
        }

        if (this.isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.setShowingAd(false);
                    onShowAdComplete.invoke();

                    // Skip the next four foreground events before showing again
                    store.setCount(activity, AdCountType.AppOpenCount.INSTANCE, 4);
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Unlike dismissal, a failed show does not set the counter, so the next
                    // foreground move can try again.
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.setShowingAd(false);
                    onShowAdComplete.invoke();

                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            };
            this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            this.appOpenAd.show(activity);
            // Set after show is called so later foreground events and activity starts treat the ad
            // as on screen.
            this.isShowingAd = true;
        } else {
            // With no fresh ad, a load is started and the caller continues at once instead of
            // waiting for it.
            this.loadAd(activity);
            onShowAdComplete.invoke();

        }

    }

    /**
     * ON_START from ProcessLifecycleOwner fires when the app as a whole moves to the foreground,
     * not on every activity start; nothing is shown until an activity has been recorded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = this.currentActivity;
        if (activity != null) {
            this.showAdIfAvailable(activity, new ForegroundShowCompletion());
        }

    }


    /**
     * These static setters let the anonymous load callback update the manager's private state.
     */
    public static final void setAppOpenAd(AppOpenAdManager manager, AppOpenAd ad) {
        manager.appOpenAd = ad;
    }

    public static final void setLoadTime(AppOpenAdManager manager, long time) {
        manager.loadTime = time;
    }

    public static final void setLoading(AppOpenAdManager manager, boolean loading) {
        manager.isLoading = loading;
    }
}
