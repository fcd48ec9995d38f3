/*
 * Drives the camera settings fragment and three stamp settings pages inside a bare Robolectric
 * AppCompatActivity. Each test first seeds shared preferences with Gson JSON lists, because the
 * fragment reads its choices from them when it is attached. It then attaches the fragment through
 * open and reads the views the fragment filled in, or the values it wrote back. The stamp pages
 * test expects the attach itself to throw, and checks which app class sits deepest on the stack
 * when it does.
 */
package com.jalratra.valnezo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jalratra.valnezo.R;
import com.jalratra.valnezo.activities.StampSettingsActivity;
import com.jalratra.valnezo.utils.PrefsUtils;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeftoverFragmentsTest {
    /**
     * setup() brings the host to resumed. Because of that, the commitNow in open runs the fragment
     * up to its views at once, and findViewById works right after it.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private void open(Fragment fragment) {
        // The fragment goes into the activity's root content frame, so its views are found through
        // host.findViewById. commitNow also makes any exception from the fragment's lifecycle come
        // out of this call.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The saved lists are sorted: 3:4 comes first, and the largest 3:4 size is picked and saved. */
    @Test
    public void cameraSettingsPicksAndSavesTheDefaultRatioAndSize() {
        // Worked case: of the ratios 16:9, 1:1 and 3:4, the test expects 3:4. Of the sizes,
        // 960x1280 and 1200x1600 are both 3:4 (width over height is 0.75) and 1920x1080 is not, so
        // the larger 3:4 size, 1200x1600, should be shown and saved.
        PrefsUtils.putString(host, "support_asect_ratio", new Gson().toJson(Arrays.asList(
                AspectRatio.of(16, 9), AspectRatio.of(1, 1), AspectRatio.of(3, 4))));
        PrefsUtils.putString(host, "support_resolutions", new Gson().toJson(Arrays.asList(
                new Size(1920, 1080), new Size(960, 1280), new Size(1200, 1600))));
        open(new CameraSettingsFragment());

        assertEquals("3:4", ((TextView) host.findViewById(R.id.tvAspectRatio)).getText().toString());
        assertEquals("1200x1600", ((TextView) host.findViewById(R.id.tvResolutions)).getText().toString());
        assertEquals(new Size(1200, 1600), PrefsUtils.getSavedObjectFromPreference(host, "selected_resolutions", Size.class));
    }

    /** With ratios saved but no resolutions, picking another ratio saves it and leaves the size row as it is. */
    @Test
    public void cameraSettingsTakesAnotherRatioWithNoSavedResolutions() {
        PrefsUtils.putString(host, "support_asect_ratio", new Gson().toJson(Arrays.asList(
                AspectRatio.of(3, 4), AspectRatio.of(16, 9))));
        CameraSettingsFragment fragment = new CameraSettingsFragment();
        open(fragment);
        // The fragment's stampSettingsActivity field is set by hand after the attach, since the
        // host here is a plain AppCompatActivity. The StampSettingsActivity is only built, never
        // created or started.
        fragment.stampSettingsActivity = Robolectric.buildActivity(StampSettingsActivity.class).get();

        // Index 1 is 16:9's place in the sorted list, where 3:4 comes first.
        fragment.onSelect(1, AspectRatio.of(16, 9));

        assertEquals("16:9", ((TextView) host.findViewById(R.id.tvAspectRatio)).getText().toString());
        assertEquals(AspectRatio.of(16, 9), PrefsUtils.getSavedObjectFromPreference(host, "selected_asect_ratio", AspectRatio.class));
        // "support_resolutions" was never written in this test, so the resolution list stays empty
        // after the ratio changes.
        assertEquals(0, fragment.resolutionList.size());
    }

    /** The font row's typeface goes through FontLoader, whose style check meets a hidden id (NPFog). */
    @Test
    public void stampSettingsPagesStopAtFontLoadersHiddenId() {
        for (Fragment page : new Fragment[]{new TimeStampSettingsFragment(), new SignatureStampFragment(), new LocationStampFragment()}) {
            // Each page gets its own attach attempt, and each one must throw
            // Resources.NotFoundException.
            Resources.NotFoundException e = assertThrows(Resources.NotFoundException.class, () -> open(page));
            // Keeps only the frames of classes under the app. or com.jalratra. packages, so the
            // first match is the innermost app frame. If no such frame exists, get() throws and
            // the test fails.
            StackTraceElement first = Arrays.stream(e.getStackTrace())
                    .filter(el -> el.getClassName().matches("(app|com\\.jalratra)\\..*")).findFirst().get();
            assertEquals("app.util.FontLoader", first.getClassName());
        }
    }
}
