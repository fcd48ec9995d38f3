/*
 * Observer that passes each emitted value, cast to SaveImageStatus, to
 * AddStampActivity.onSaveStatusChanged together with the bound activity. A value of another type
 * throws ClassCastException.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.jalratra.valnezo.activities.AddStampActivity;
import com.jalratra.valnezo.pojo.SaveImageStatus;

public final class AddStampSaveObserver implements Observer {
    public final AddStampActivity activity;

    public AddStampSaveObserver(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AddStampActivity.onSaveStatusChanged(this.activity, (SaveImageStatus) obj);
    }
}
