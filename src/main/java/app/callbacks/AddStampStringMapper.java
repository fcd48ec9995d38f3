package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import I5.l_2;

public final class AddStampStringMapper implements l_2 {
    public final AddStampActivity activity;

    public AddStampStringMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public Object i(Object obj) {
        // A null string passes the cast and reaches mapString unchanged.
        return AddStampActivity.mapString(this.activity, (String) obj);
    }
}
