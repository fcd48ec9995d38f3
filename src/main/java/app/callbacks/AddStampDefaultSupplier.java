package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import I5.a_2;

public final class AddStampDefaultSupplier implements a_2 {

    @Override
    public final Object a() {
        // Has no fields, so one instance can be reused; each call invokes createDefault.
        return AddStampActivity.createDefault();
    }
}
