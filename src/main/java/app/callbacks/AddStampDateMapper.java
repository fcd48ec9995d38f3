/*
 * Adapts a Kotlin one-argument function to AddStampActivity.onDateSelected. The argument is cast
 * to Calendar, so any other non-null type throws ClassCastException before the handler runs.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.AddStampActivity;

import kotlin.jvm.functions.Function1;

import java.util.Calendar;

public final class AddStampDateMapper implements Function1 {
    public final AddStampActivity activity;

    public AddStampDateMapper(AddStampActivity addStampActivity) {
        this.activity = addStampActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return AddStampActivity.onDateSelected(this.activity, (Calendar) obj);
    }
}
