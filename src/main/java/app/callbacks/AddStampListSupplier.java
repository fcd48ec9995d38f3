package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import I5.a_2;

import java.util.List;

public final class AddStampListSupplier implements a_2 {
    public final AddStampActivity activity;
    public final List items;

    public AddStampListSupplier(AddStampActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final Object a() {
        // The list reference is captured once; later changes to that list are seen on the next
        // call.
        return AddStampActivity.supplyList(this.activity, this.items);
    }
}
