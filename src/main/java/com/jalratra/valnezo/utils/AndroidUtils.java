/*
 * Asks for a set of runtime permissions, explaining them first in a dialog when the system wants a
 * rationale shown, and tells the caller whether all of them are already granted.
 */
package com.jalratra.valnezo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AndroidUtils {

    /**
     * Returns true below API 23, where permissions are granted at install, or when every
     * permission is already held. In every other case it returns false at once, and any outcome
     * reaches the Activity later through its permission result callback with requestCode.
     */
    public static boolean requestRuntimePermission(final Activity activity, String message, final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        final List<String> listPermissionsNeeded = new ArrayList<>();
        boolean isAllGranted = true;
        boolean shouldExplain = false;
        // Only the missing permissions go into the request, but any permission the system flags
        // for a rationale makes the explanation dialog appear.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permissions[i]);
                isAllGranted = false;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]))
                shouldExplain = true;
        }
        if (isAllGranted)
            return true;
        // When a rationale is due, the request is made only if the user taps yes. Tapping no does
        // nothing, so no result callback arrives. A finishing Activity gets neither the dialog nor
        // a request.
        if (shouldExplain) {
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setTitle("Permission Required");
                builder.setMessage(message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(activity,
                                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        } else {
            // With no rationale due, the request goes out straight away; the system may deny it
            // without a prompt if the user chose not to be asked again.
            ActivityCompat.requestPermissions(activity,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
        }
        return false;
    }
}
