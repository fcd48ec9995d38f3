package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import I5.l_2;

public final class AddStampNameMapper implements l_2 {
    public final AddStampActivity activity;

    public AddStampNameMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object i(Object obj) {
        // Receives a String and forwards it; non-String arguments fail at the cast.
        return AddStampActivity.onNameSelected(this.activity, (String) obj);
    }
}
