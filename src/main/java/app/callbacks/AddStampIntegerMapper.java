package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import I5.l_2;

public final class AddStampIntegerMapper implements l_2 {
    public final AddStampActivity activity;

    public AddStampIntegerMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object i(Object obj) {
        // Argument must be an Integer; a null passes the cast and is forwarded.
        return AddStampActivity.mapInteger(this.activity, (Integer) obj);
    }
}
