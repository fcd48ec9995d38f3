/*
 * Adapts an ad-close notification into a call on the held add-stamp screen. It forwards that
 * screen to the activity's static close handler.
 */
package app.callbacks;

import ads.AdCloseListener;

import com.jalratra.valnezo.activities.AddStampActivity;

public final class AddStampCallback implements AdCloseListener {

    public final AddStampActivity activity;

    public AddStampCallback(AddStampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        AddStampActivity.onAddStampAdClosed(activity);
    }
}
