/*
 * Counts calls to AdUtils.showInterstitialAd on a resumed activity, with no ad ever filled. After
 * six calls, five callbacks have run synchronously and the click count saved under
 * "ShowInterstitialAd" reads 5. The remaining callback runs only once the main looper delivers the
 * failed ad request. The looper is idled first, so the load started by the constructor fails
 * before any click.
 */
package com.jalratra.valnezo.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    /** Four clicks count down with no ad; the fifth asks for one, and its no-fill still lets the click through. */
    @Test
    public void everyFifthClickAsksForAnInterstitialAndEveryClickGoesOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdUtils adUtils = new AdUtils(activity);
        // the constructor's own load has no fill before any click
        shadowOf(Looper.getMainLooper()).idle();
        // An array is used so the lambda can change the count.
        int[] closed = {0};
        for (int i = 0; i < 6; i++) {
            adUtils.showInterstitialAd(() -> closed[0]++);
        }
        assertEquals(5, closed[0]);
        // -1 as the default tells a missing key apart from a stored count.
        assertEquals(5, PrefsUtils.getInt(activity, "ShowInterstitialAd", -1));
        // Idling delivers the no-fill for the ad that was asked for, which then runs the held
        // callback, bringing the total to 6.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, closed[0]);
    }
}
