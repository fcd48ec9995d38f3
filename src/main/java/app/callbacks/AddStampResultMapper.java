package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import I5.l_2;

import valnezo.save.ImageStamper;

public final class AddStampResultMapper implements l_2 {
    public final AddStampActivity activity;

    public AddStampResultMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object i(Object obj) {
        // Mirror of MainActivityResultMapper for this screen; the argument must be an ImageStamper
        // or the cast throws.
        return AddStampActivity.onStamperResult(this.activity, (ImageStamper) obj);
    }
}
