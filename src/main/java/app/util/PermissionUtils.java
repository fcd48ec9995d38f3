/*
 * Checks and requests runtime permissions for an activity or a fragment, and opens the app's
 * system settings screen. requestPermissionsWithRationale and
 * requestPermissionsWithRationaleFragment collect the permissions not yet granted. They either
 * request them at once or first show a dialog from DialogHelper. In that dialog, the click
 * listener classes call back into the static request methods here once the user confirms.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class PermissionUtils {

    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils() {}

    /**
     * Reached from FragmentPermissionClickListener when the dialog's confirm button is tapped.
     */
    public static void onFragmentRationaleConfirmed(Fragment fragment, ArrayList permissions, int requestCode, View view) {
        requestFragmentPermissions(fragment, permissions, requestCode, view);
    }

    public static void onActivityRationaleConfirmed(Activity activity, ArrayList permissions, int requestCode, View view) {
        requestActivityPermissions(activity, permissions, requestCode, view);
    }

    /**
     * When bit 0x10 is set in mask, the cancel listener is replaced with null before delegating.
     */
    public static boolean requestPermissionsWithRationaleWithDefaults(PermissionUtils receiver, Activity activity, int messageResId, String[] permissions, int requestCode, View.OnClickListener onCancel, int mask, Object ignored) {
        return receiver.requestPermissionsWithRationale(activity, messageResId, permissions, requestCode, (mask & 0x10) != 0 ? null : onCancel);
    }

    private static final void requestFragmentPermissions(Fragment fragment, ArrayList permissions, int requestCode, View view) {
        // The raw list is turned into the String[] that the platform request call expects.
        fragment.requestPermissions((String[]) permissions.toArray(new String[0]), requestCode);
    }

    private static final void requestActivityPermissions(Activity activity, ArrayList permissions, int requestCode, View view) {
        ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[0]), requestCode);
    }

    /**
     * Returns true as soon as one denied permission reports that no rationale should be shown. It
     * returns false if every denied permission still allows a rationale, or if nothing was denied.
     * An empty array also gives false. grantResults must be at least as long as permissions.
     */
    public final boolean isPermissionPermanentlyDenied(Activity activity, String[] permissions, int[] grantResults) {
        int length = permissions.length;
        boolean isAlreadyPermanent = false;
        for (int i = 0; i < length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                isAlreadyPermanent = !shouldShowRationale;
                if (!shouldShowRationale) {
                    return isAlreadyPermanent;
                }
            }
        }
        return isAlreadyPermanent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. NO_HISTORY keeps the
     * settings screen off the back stack once the user leaves it.
     */
    public final void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    public final void openAppSettingsForResult(Fragment fragment) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
        // The return from settings arrives in the fragment's onActivityResult under request code
        // 108.
        fragment.startActivityForResult(intent, 108);
    }

    /**
     * Returns true only when every permission is already granted, and an empty array also counts.
     * Otherwise it asks only for the missing ones and returns false, and the outcome arrives later
     * through the permission result callback. Example: with three permissions and one missing,
     * only that one is requested. The rationale flag is checked for all three, granted ones
     * included, and any true flag routes the request through the dialog.
     */
    public final boolean requestPermissionsWithRationale(Activity activity, int messageResId, String[] permissions, int requestCode, View.OnClickListener onCancel) {
        ArrayList<String> permissionsToRequest = new ArrayList<>();
        int length = permissions.length;
        boolean allGranted = true;
        boolean shouldShowRationale = false;
        for (int i = 0; i < length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permissions[i]);
                allGranted = false;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                shouldShowRationale = true;
            }
        }

        if (allGranted) return true;

        if (shouldShowRationale) {
            // onCancel runs on the dialog's cancel. The confirm button sends permissionsToRequest
            // to ActivityPermissionClickListener, which requests them.
            DialogHelper.INSTANCE.createLayoutDialog(activity, messageResId, -1, -1, onCancel, new ActivityPermissionClickListener(activity, permissionsToRequest, requestCode));
        } else {
            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[0]), requestCode);
        }
        return false;
    }

    /**
     * Does the same checks against the host activity as the activity version. It requests through
     * the fragment so that the fragment receives the results, and its dialog has no cancel
     * listener.
     */
    public final boolean requestPermissionsWithRationaleFragment(Fragment fragment, int messageResId, String[] permissions, int requestCode) {
        Activity activity = fragment.requireActivity();
        ArrayList<String> permissionsToRequest = new ArrayList<>();
        int length = permissions.length;
        boolean allGranted = true;
        boolean shouldShowRationale = false;
        for (int i = 0; i < length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permissions[i]);
                allGranted = false;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                shouldShowRationale = true;
            }
        }

        if (allGranted) return true;

        if (shouldShowRationale) {
            DialogHelper.INSTANCE.createLayoutDialog(activity, messageResId, -1, -1, null, new FragmentPermissionClickListener(fragment, permissionsToRequest, requestCode));
        } else {
            fragment.requestPermissions(permissionsToRequest.toArray(new String[0]), requestCode);
        }
        return false;
    }
}
