/*
 * Turns an ad-close event into a call to AddStampActivity.continueAfterAd for the activity
 * captured in the constructor.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import ads.AdCloseListener;

public final class AddStampAdClosedCallback implements AdCloseListener {
    /**
     * Held strongly for the listener's whole life, so the activity stays reachable while the ad
     * code keeps this object.
     */
    public final AddStampActivity activity;

    public AddStampAdClosedCallback(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final void onAdClosed() {
        // An ad-close callback rather than a Runnable; continueAfterAd runs each time onAdClosed
        // is called.
        AddStampActivity.continueAfterAd(this.activity);
    }
}
