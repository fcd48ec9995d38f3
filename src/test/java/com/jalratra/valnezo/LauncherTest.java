/*
 * Asserts that following the launcher's chain of started activities ends on MainActivity, the
 * screen MainActivityTest starts from.
 */
package com.jalratra.valnezo;

import static org.junit.Assert.assertEquals;

import com.jalratra.valnezo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherReachesTheCameraScreen() throws Exception {
        assertEquals(MainActivity.class, StartApp.launch().getClass());
    }
}
