package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import I5.a_2;

public final class AddStampActivitySupplier implements a_2 {
    public final AddStampActivity activity;

    public AddStampActivitySupplier(AddStampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object a() {
        // Each a() call recomputes through supplyValue; nothing is cached in this object.
        return AddStampActivity.supplyValue(this.activity);
    }
}
