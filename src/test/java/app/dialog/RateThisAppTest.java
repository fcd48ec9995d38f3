/*
 * Checks the launch counter kept in the RateThisApp shared preferences. Seeding 99 and calling
 * onCreated makes it 100, and at that count showIfNeeded returns true on each of two calls. After
 * the main looper runs, the first call leaves the counter in place. The second removes it and
 * stores a positive ask-later time.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateThisAppTest {

    @Test
    public void hundredthLaunchRequestsTheReviewThenLaunchesItAndRestartsTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("RateThisApp", 0);
        prefs.edit().putInt("rta_launch_times", 99).commit();

        RateThisApp.onCreated(activity);
        assertEquals(100, prefs.getInt("rta_launch_times", 0));

        assertTrue(RateThisApp.INSTANCE.showIfNeeded(activity));
        // Idling the main looper lets any work queued on it finish before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.contains("rta_launch_times"));

        assertTrue(RateThisApp.INSTANCE.showIfNeeded(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("rta_launch_times"));
        assertTrue(prefs.getLong("rta_ask_later_date", 0) > 0);
    }
}
