/*
 * Invoked at most once per showInterstitial call, when that call's ad flow ends.
 */
package ads;

/**
 * The caller's next step behind an interstitial: run once the ad closes, fails, or is skipped.
 */
public interface AdCloseListener {
    void onAdClosed();
}
