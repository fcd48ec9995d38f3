/*
 * Checks that two quick taps on the primary logo of a DrawStampLayout reach its double-tap
 * listener once, with type 6. touch builds each MotionEvent at the logo's local point 10, 10 and
 * recycles it after dispatch. The taps are timed by hand from one uptime base.
 */
package com.jalratra.valnezo.customviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalratra.valnezo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawStampLayoutTest {
    private static void touch(View view, long down, long at, int action) {
        // The first argument is the gesture's down time and the second the event time; the
        // trailing 0 means no meta keys.
        MotionEvent event = MotionEvent.obtain(down, at, action, 10f, 10f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void doubleTappingThePrimaryLogoReportsItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawStampLayout layout = new DrawStampLayout(activity, null);
        activity.setContentView(layout);
        List<Object> tapped = new ArrayList<>();
        layout.setOnDoubleTapListener(type -> { tapped.add(type); return Unit.INSTANCE; });
        layout.setPositionUpdateListener(position -> Unit.INSTANCE);
        View logo = layout.findViewById(R.id.logoPrimary);

        // Down at 0, up at 50, down at 150, up at 200: the gap between taps is 100 ms, inside the
        // platform's 300 ms double-tap timeout.
        long t = SystemClock.uptimeMillis();
        touch(logo, t, t, MotionEvent.ACTION_DOWN);
        touch(logo, t, t + 50, MotionEvent.ACTION_UP);
        touch(logo, t + 150, t + 150, MotionEvent.ACTION_DOWN);
        touch(logo, t + 150, t + 200, MotionEvent.ACTION_UP);
        // Runs any gesture callbacks posted during dispatch before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The list must hold exactly one entry, so a second callback would also fail.
        assertEquals(List.of(6), tapped);
    }
}
