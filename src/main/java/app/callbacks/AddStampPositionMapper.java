/*
 * Adapts a Kotlin one-argument function to AddStampActivity.onStampPositionSelected. The argument
 * is cast to StampPosition, and the handler's return value becomes invoke()'s result unchanged.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;
import com.jalratra.valnezo.pojo.StampPosition;

import kotlin.jvm.functions.Function1;

public final class AddStampPositionMapper implements Function1 {
    public final AddStampActivity activity;

    public AddStampPositionMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return AddStampActivity.onStampPositionSelected(this.activity, (StampPosition) obj);
    }
}
