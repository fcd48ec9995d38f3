/*
 * Takes PermissionUtils.requestPermissionsWithRationale through three outcomes for fine location.
 * With no rationale due it requests at once, with a rationale due it takes the rationale path, and
 * once the permission is granted it returns true. Each step uses its own request code, so the
 * recorded request shows which call made it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.res.Resources;

import com.jalratra.valnezo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void asksAtOnceOrAfterTheRationaleAndPassesWhenGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils utils = PermissionUtils.INSTANCE;

        // While the permission is not granted and no rationale is due, the call returns false and
        // requests at once with code 102.
        assertFalse(utils.requestPermissionsWithRationale(activity, R.string.ok, LOCATION, 102, null));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, asked.requestCode);

        // The rationale dialog's layout is a hidden id (NPFog): the path stops there. Its confirm
        // button's handler then asks for the permissions that were missing.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], true);
        assertThrows(Resources.NotFoundException.class,
                () -> utils.requestPermissionsWithRationale(activity, R.string.ok, LOCATION, 103, null));
        // The listener is given a mutable list of the missing permissions and code 103, then
        // clicked with a null view.
        new ActivityPermissionClickListener(activity, new ArrayList<>(List.of(LOCATION)), 103).onClick(null);
        assertEquals(103, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        // Once the permission is granted, the call returns true.
        assertTrue(utils.requestPermissionsWithRationale(activity, R.string.ok, LOCATION, 104, null));
    }
}
