/*
 * A Robolectric test that, with no ad filling, every showAdIfAvailable call still runs its
 * completion. It also checks that the app-open counter counts down from 2 and then stays at 0.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalratra.valnezo.ValneZoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {
    private int completed;

    @Test
    public void everyForegroundGoesOnWhileTheCounterRunsDownAndNoAdFills() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppOpenAdManager manager = new AppOpenAdManager((ValneZoApplication) RuntimeEnvironment.getApplication());
        AdCountStore.INSTANCE.setCount(activity, AdCountType.AppOpenCount.INSTANCE, 2);

        for (int call = 1; call <= 4; call++) {
            manager.showAdIfAvailable(activity, () -> {
                completed++;
                return Unit.INSTANCE;
            });
            // Runs everything queued on the main looper, so the completion has already run when
            // the asserts check it.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(call, completed);
            // The expected counts after each call are 1, 0, 0 and 0, since Math.max keeps the
            // expectation from going below zero.
            assertEquals(Math.max(0, 2 - call), AdCountStore.INSTANCE.getCount(AdCountType.AppOpenCount.INSTANCE));
        }
    }
}
