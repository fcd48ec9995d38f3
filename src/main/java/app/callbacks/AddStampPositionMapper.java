package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;
import com.jalratra.valnezo.pojo.StampPosition;

import I5.l_2;

public final class AddStampPositionMapper implements l_2 {
    public final AddStampActivity activity;

    public AddStampPositionMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object i(Object obj) {
        // Expects a StampPosition, like the StampPositionActivity mappers; other types fail the
        // cast.
        return AddStampActivity.onStampPositionSelected(this.activity, (StampPosition) obj);
    }
}
