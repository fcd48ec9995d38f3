/*
 * Wraps a deferred call to AddStampActivity.showStampLayout with the activity and list captured at
 * construction. Each invoke() passes the same list reference, so changes made to that list later
 * are seen.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class AddStampListSupplier implements Function0 {
    public final AddStampActivity activity;
    public final List items;

    public AddStampListSupplier(AddStampActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        return AddStampActivity.showStampLayout(this.activity, this.items);
    }
}
