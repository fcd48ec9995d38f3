package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import kotlin.jvm.functions.Function0;

public final class AddStampActivitySupplier implements Function0 {
    public final AddStampActivity activity;

    public AddStampActivitySupplier(AddStampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Each invoke() call recomputes through createAdManager; nothing is cached in this object.
        return AddStampActivity.createAdManager(this.activity);
    }
}
