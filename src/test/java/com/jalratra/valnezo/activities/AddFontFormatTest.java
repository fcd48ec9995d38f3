/*
 * Builds AddFontFormat and expects setup to throw Resources.NotFoundException, then checks where
 * it was thrown. The first stack frame from this app's packages must be AdMobController's
 * constructor. The layout assertion shows that the content view was set before that throw.
 */
package com.jalratra.valnezo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import com.jalratra.valnezo.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddFontFormatTest {

    /** Its own layout is set; then AdMobController's init meets a hidden id (NPFog). */
    @Test
    public void onCreateShowsItsLayoutThenStopsInTheAdManager() {
        ActivityController<AddFontFormat> controller = Robolectric.buildActivity(AddFontFormat.class);
        Resources.NotFoundException e = assertThrows(Resources.NotFoundException.class, controller::setup);
        StackTraceElement first = Arrays.stream(e.getStackTrace())
                .filter(el -> el.getClassName().matches("(ads|com\\.jalratra)\\..*")).findFirst().get();
        assertEquals("ads.AdMobController.<init>", first.getClassName() + "." + first.getMethodName());
        // get() returns the activity even though setup never completed.
        assertNotNull(controller.get().findViewById(R.id.rvFonts));
    }
}
